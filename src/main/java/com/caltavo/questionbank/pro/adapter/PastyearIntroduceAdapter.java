/*
 * Shows each past-paper question type with the name and description stored for that type code in a
 * cached type list. On every bind, the cached JSON from SharedPreferencesHelper is parsed with
 * Gson and scanned for the entry whose int value equals the row's type, and that entry's name and
 * value fill the two text views.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.PastyearIntroduceEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class PastyearIntroduceAdapter extends BaseQuickAdapter<PastyearIntroduceEntity.DataBean.PastExamPaperTypeListBean, MyBaseViewHolder> {
    public PastyearIntroduceAdapter() {
        super(R.layout.item_question_type);
    }

    /**
     * These are fields, so they survive between binds. They are cleared before each lookup, so a
     * row whose type has no cached entry shows empty name and text.
     */
    String dataName,dataValue;
    @Override
    protected void convert(MyBaseViewHolder holder, PastyearIntroduceEntity.DataBean.PastExamPaperTypeListBean item) {
        GetAllTypeEntity allTypeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        TextView tvType = holder.getView(R.id.tvQuestionType);
        TextView tvContent = holder.getView(R.id.tvQuestionContent);

        // When the cached list has no data, neither view is set, so a recycled row keeps the text
        // of the row it showed before.
        if (allTypeEntity.getData()!=null){
            dataName = "";
            dataValue = "";
            // The scan does not stop at a match, so if several entries share the code, the last
            // one wins.
            for (int i=0;i<allTypeEntity.getData().getData().size();i++) {
                if (allTypeEntity.getData().getData().get(i).getIntValue()== item.getType()) {
                    dataName = allTypeEntity.getData().getData().get(i).getDataName();
                    dataValue = allTypeEntity.getData().getData().get(i).getDataValue();
                }
            }

            //选择题题型
            if (item.getType() == 0 || item.getType() == 29||item.getType()==1||item.getType()==-1) {
                // For these four types a score line follows the name; for example, score 2 and num
                // 10 pass 2 and 20 through CommonUtil.numFormat for the per-question and total
                // points.
                tvType.setText(String.format("%s（每题%s分，共%s题，共%s分）",dataName,CommonUtil.numFormat(item.getScore()),item.getNum(),CommonUtil.numFormat(item.getScore()*item.getNum())));
            }else {
                tvType.setText(String.format("%s",dataName));
            }
            tvContent.setText(dataValue);

        }

    }
}
