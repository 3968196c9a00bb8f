/*
 * Fills one cell of a report answer sheet with the question's position number and a background
 * chosen from whether it was answered and its isWrong value.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class ReportAdapter extends BaseQuickAdapter<AnswerEntity.ListBean.StatusBean, MyBaseViewHolder> {
    public ReportAdapter() {
        super(R.layout.item_answer_sheet);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, AnswerEntity.ListBean.StatusBean item) {
        TextView tvAnswerSheet = holder.getView(R.id.tvAnswerSheet);
        // The number is member plus one, so member 0 shows 1.
        tvAnswerSheet.setText(String.format("%s",item.getMember()+1));

            // For a selected cell, only isWrong 0 and 1 set a background. Any other value leaves
            // the previous background, while the text still turns white.
            if (item.isSelect()){
                if (item.getIsWrong()==0){
                    tvAnswerSheet.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                }else if (item.getIsWrong()==1){
                    tvAnswerSheet.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                }

                tvAnswerSheet.setTextColor(getContext().getResources().getColor(R.color.white));
            }else {
                tvAnswerSheet.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                tvAnswerSheet.setTextColor(getContext().getResources().getColor(R.color.gray3));
            }

    }
}
