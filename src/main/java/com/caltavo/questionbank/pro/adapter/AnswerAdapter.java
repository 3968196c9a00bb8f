/*
 * Draws one numbered cell of the answer sheet grid and, on tap, returns the chosen question
 * position to YatiAnswerActivity as an activity result and closes that activity. The two flags
 * from the constructor decide both the cell styling and which position value is returned. The
 * context must be a YatiAnswerActivity for the casts in the click handler to succeed.
 */
package com.caltavo.questionbank.pro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.YatiAnswerActivity;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/**
 * 答题卡adapter
 */
public class AnswerAdapter extends BaseQuickAdapter<AnswerEntity.ListBean.StatusBean, MyBaseViewHolder> {

    /**
     * Both flags are only compared with 0, so any nonzero value counts as set.
     */
    int isAnalysis;
    int isError;

    public AnswerAdapter(int isAnalysis, int isError) {
        super(R.layout.item_answer_sheet);
        this.isAnalysis = isAnalysis;
        this.isError = isError;
    }

    @Override
    protected void convert(MyBaseViewHolder holder, AnswerEntity.ListBean.StatusBean statusBean) {
        TextView tvAnswerSheet = holder.getView(R.id.tvAnswerSheet);
        tvAnswerSheet.setText(String.format("%s", statusBean.getMember() + 1));
        // With isAnalysis 0, every cell uses the gray outline whatever its selection; otherwise
        // selected cells switch to the blue fill with white text.
        if (isAnalysis == 0) {
            tvAnswerSheet.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
            tvAnswerSheet.setTextColor(getContext().getResources().getColor(R.color.gray3));
        } else {
            if (statusBean.isSelect()) {
                tvAnswerSheet.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                tvAnswerSheet.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                tvAnswerSheet.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                tvAnswerSheet.setTextColor(getContext().getResources().getColor(R.color.gray3));
            }
        }
        tvAnswerSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // getCurrentPos is sent only when both flags are 0; in every other case the member
                // index is sent, and isSubmit is always 0 from this sheet.
                if (isAnalysis==0&&isError==0){
                    intent.putExtra("currentPos", statusBean.getCurrentPos());
                }else {
                    intent.putExtra("currentPos", statusBean.getMember());
                }
                intent.putExtra("isSubmit",0);
                ((YatiAnswerActivity) getContext()).setResult(CommonUtil.result_yati_answer, intent);
                ((YatiAnswerActivity) getContext()).finish();
            }
        });
    }
}
