/*
 * Fills one answer-sheet cell per question status. Each cell is numbered from the zero-based
 * member index and is coloured only in analysis mode. Tapping a cell returns the chosen question
 * position to ChapterAnswerActivity as its result and finishes that activity, so the hosting
 * context must be that activity.
 */
package com.caltavo.questionbank.pro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.ChapterAnswerActivity;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class ChapterAnswerAdapter extends BaseQuickAdapter<AnswerEntity.ListBean.StatusBean, MyBaseViewHolder> {
    int isAnalysis;
    int isError;

    public ChapterAnswerAdapter(int isAnalysis, int isError) {
        super(R.layout.item_answer_sheet);
        this.isAnalysis = isAnalysis;
        this.isError = isError;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AnswerEntity.ListBean.StatusBean item) {
        TextView tvAnswerSheet = helper.getView(R.id.tvAnswerSheet);
        // Adds 1 to the zero-based member index, so member 0 shows as "1".
        tvAnswerSheet.setText(String.format("%s", item.getMember() + 1));
        // With isAnalysis 0 every cell is gray; otherwise selected cells turn blue with white text
        // and the rest stay gray.
        if (isAnalysis == 0) {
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

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // 非解析、非错题时传递当前位置，否则传递成员序号
                if (isAnalysis == 0 && isError == 0) {
                    intent.putExtra("currentPos", item.getCurrentPos());
                } else {
                    intent.putExtra("currentPos", item.getMember());
                }
                // Every tap sends isSubmit 0 with the result code
                // CommonUtil.result_chapter_answer. The context is cast to ChapterAnswerActivity,
                // so hosting this adapter in any other context throws ClassCastException.
                intent.putExtra("isSubmit", 0);
                ((ChapterAnswerActivity) getContext()).setResult(CommonUtil.result_chapter_answer, intent);
                ((ChapterAnswerActivity) getContext()).finish();
            }
        });
    }
}
