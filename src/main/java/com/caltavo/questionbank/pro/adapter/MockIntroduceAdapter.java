/*
 * Lists the question types of a mock exam, looking up each type's name and description in a type
 * list stored as JSON in shared preferences. Types 0, 29, 1 and -1 also show the per-question
 * score, the question count and the total score.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.pro.entity.MockIntroduceEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class MockIntroduceAdapter extends BaseQuickAdapter<MockIntroduceEntity.DataBean.MnStTypeListBean, MyBaseViewHolder> {

    /**
     * These fields are shared by every row, and convert overwrites them before it reads them.
     */
    String dataValue;
    String dataName;

    public MockIntroduceAdapter() {
        super(R.layout.item_question_type);
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder holder, MockIntroduceEntity.DataBean.MnStTypeListBean item) {
        // The stored JSON is parsed again on every bind. It must yield a non-null entity, or the
        // getData() call below throws NullPointerException.
        GetAllTypeEntity typeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        TextView tvQuestionType = holder.getView(R.id.tvQuestionType);
        TextView tvQuestionContent = holder.getView(R.id.tvQuestionContent);
        // When getData() is null, neither TextView is set, so a recycled row keeps its earlier
        // text.
        if (typeEntity.getData() != null) {
            // If several entries match, the last one wins. If none match, dataName and dataValue
            // stay empty for this row.
            dataName = "";
            dataValue = "";
            for (int i = 0; i < typeEntity.getData().getData().size(); i++) {
                if (typeEntity.getData().getData().get(i).getIntValue() == item.getType()) {
                    dataName = typeEntity.getData().getData().get(i).getDataName();
                    dataValue = typeEntity.getData().getData().get(i).getDataValue();
                }
            }

            if (item.getType() == 0 || item.getType() == 29 || item.getType() == 1 || item.getType() == -1) {
                // With a score of 2 and num 10, the total passed to numFormat is 2 × 10 = 20, and
                // numFormat also formats the per-question score.
                tvQuestionType.setText(String.format("%s（每题%s分，共%s题，共%s分）", dataName, CommonUtil.numFormat(item.getScore()),item.getNum(),
                        CommonUtil.numFormat(item.getScore() * item.getNum())));
            } else {
                tvQuestionType.setText(String.format("%s", dataName));
            }

            tvQuestionContent.setText(dataValue);
        }

    }
}
