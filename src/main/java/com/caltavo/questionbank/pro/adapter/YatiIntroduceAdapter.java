/*
 * Lists the question types of an exam introduction, with each row showing the type's name, a
 * scoring summary and a description. Names and descriptions come from a type table stored as JSON
 * in SharedPreferences, which is parsed again on every bind and matched to the row by intValue.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.YatiIntroduceEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class YatiIntroduceAdapter extends BaseQuickAdapter<YatiIntroduceEntity.DataBean.VipYaTiTypeListBean, MyBaseViewHolder> {

    String dataName;
    String dataValue;
    public YatiIntroduceAdapter() {
        super(R.layout.item_question_type);
    }


    @Override
    protected void convert(MyBaseViewHolder helper, YatiIntroduceEntity.DataBean.VipYaTiTypeListBean item) {
        GetAllTypeEntity typeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        TextView tvQuestionType = helper.getView(R.id.tvQuestionType);
        TextView tvQuestionContent = helper.getView(R.id.tvQuestionContent);
        // If the stored table has no data, both text views are left untouched for this row.
        if (typeEntity.getData() != null) {
            // Reset before each scan so that a type with no match shows empty text rather than the
            // previous row's values.
            dataName = "";
            dataValue = "";
            // The scan never breaks early, so when several entries share the row's type the last
            // one wins.
            for (int i = 0; i < typeEntity.getData().getData().size(); i++) {
                if (typeEntity.getData().getData().get(i).getIntValue() ==item.getType() ) {
                    dataName = typeEntity.getData().getData().get(i).getDataName();
                    dataValue = typeEntity.getData().getData().get(i).getDataValue();
                }
            }
            if(item.getType() ==0||item.getType() ==29||item.getType() ==1||item.getType() ==-1){
                // For these four types the header adds the per-question score, the question count
                // and the total; e.g. a score of 2 with num 10 gives a total of 20 before
                // CommonUtil.numFormat formats it.
                tvQuestionType.setText(String.format("%s（每题%s分，共%s题，共%s分）",  dataName, CommonUtil.numFormat(item.getScore()),item.getNum(),CommonUtil.numFormat(item.getScore() * item.getNum())));
            }else {
                tvQuestionType.setText(String.format("%s",  dataName));
            }
            tvQuestionContent.setText(dataValue);
        }

    }
    }
