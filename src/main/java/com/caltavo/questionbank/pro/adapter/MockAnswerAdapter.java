/*
 * Draws one numbered cell of a mock exam answer sheet. When tapped, the cell hands a question
 * position back to the MockAnswerActivity that hosts it. How the cell looks depends on the
 * isAnalysis flag and on whether the item is selected. Which position is returned depends on both
 * flags. The tap sets the activity result and finishes the activity, so the caller receives the
 * position through its result handling.
 */
package com.caltavo.questionbank.pro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.MockAnswerActivity;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class MockAnswerAdapter extends BaseQuickAdapter<AnswerEntity.ListBean.StatusBean, MyBaseViewHolder> {

    /**
     * Both flags are fixed at construction, and the code only ever compares each one against 0.
     */
    int isAnalysis = 0;
    int isError = 0;
    public MockAnswerAdapter(int isAnalysis,int isError) {
        super(R.layout.item_answer_sheet);
        this.isAnalysis = isAnalysis;
        this.isError = isError;
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder holder, final AnswerEntity.ListBean.StatusBean item) {
        TextView tvAnswerSheet = holder.getView(R.id.tvAnswerSheet);
        // member is zero-based, so a member of 4 is shown as "5".
        tvAnswerSheet.setText(String.format("%s", item.getMember()+1));

        // With isAnalysis 0, every cell is drawn with the gray stroke, whatever isSelect returns.
        if (isAnalysis==0) {
            tvAnswerSheet.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
            tvAnswerSheet.setTextColor(getContext().getResources().getColor(R.color.gray3));
        } else {
            if (item.isSelect()) {
                tvAnswerSheet.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                tvAnswerSheet.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                tvAnswerSheet.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                tvAnswerSheet.setTextColor(getContext().getResources().getColor(R.color.gray3));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The item's own currentPos is returned only when both flags are 0. Otherwise
                // member is sent as the position, for example 4 for the cell labelled "5".
                if(isAnalysis ==0&&isError==0){
                    intent.putExtra("currentPos", item.getCurrentPos());
                }else {
                    intent.putExtra("currentPos", item.getMember());
                }
                // getContext() must be a MockAnswerActivity, or the casts below throw
                // ClassCastException.
                intent.putExtra("isSubmit", 0);
                ((MockAnswerActivity) getContext()).setResult(CommonUtil.result_mock_answer, intent);
                ((MockAnswerActivity) getContext()).finish();
            }
        });
    }
}
