/*
 * Draws the answer sheet as numbered cells and, on a tap, hands the chosen question position back
 * to DailyAnswerActivity as its result and closes it. In answering mode every cell is plain grey;
 * in analysis mode cells flagged as selected are blue.
 */
package com.caltavo.questionbank.pro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.DailyAnswerActivity;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/**
 * 答题卡
 */
public class DailyAnswerAdapter extends BaseQuickAdapter<AnswerEntity.ListBean.StatusBean, MyBaseViewHolder> {
    /**
     * 0 means answering mode; any other value turns on analysis colouring.
     */
    int isAnalysis;
    /**
     * Together with isAnalysis, decides which position a tap returns.
     */
    int isError;

    public DailyAnswerAdapter(int isAnalysis, int isError) {
        super(R.layout.item_answer_sheet);
        this.isAnalysis = isAnalysis;
        this.isError = isError;
    }

    @Override
    protected void convert(final MyBaseViewHolder helper, final AnswerEntity.ListBean.StatusBean item) {
        final TextView tvSheet = helper.getView(R.id.tvAnswerSheet);
        // member is zero-based, so the first cell reads 1.
        tvSheet.setText(String.format("%s", item.getMember() + 1));
        if (isAnalysis == 0) {//答题
            tvSheet.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
            tvSheet.setTextColor(getContext().getResources().getColor(R.color.gray3));
        } else { // 解析
            if (item.isSelect()) {
                tvSheet.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                tvSheet.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                tvSheet.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                tvSheet.setTextColor(getContext().getResources().getColor(R.color.gray3));
            }
        }

        // The context is cast to DailyAnswerActivity, so this adapter only works inside that
        // activity. Only plain answering, with both flags 0, returns currentPos; analysis or error
        // mode returns member. isSubmit 0 marks the result as a jump, not a submit.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (isAnalysis == 0 && isError == 0) { // 答题点击
                    intent.putExtra("currentPos", item.getCurrentPos());
                } else { // 解析点击
                    intent.putExtra("currentPos", item.getMember());
                }
                intent.putExtra("isSubmit", 0);// 未提交，仅跳转题目
                ((DailyAnswerActivity) getContext()).setResult(CommonUtil.result_daily_answer, intent);
                ((DailyAnswerActivity) getContext()).finish();
            }
        });
    }
}
