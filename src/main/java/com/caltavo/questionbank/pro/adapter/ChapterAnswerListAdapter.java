/*
 * Lists answer-sheet groups. Each group shows its type name as a title above a five-column grid,
 * whose cells come from a nested ChapterAnswerAdapter carrying the same isAnalysis and isError
 * flags.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChapterAnswerListAdapter extends BaseQuickAdapter<AnswerEntity.ListBean, MyBaseViewHolder> {
    int isAnalysis;
    int isError;

    public ChapterAnswerListAdapter(@Nullable List<AnswerEntity.ListBean> data, int isAnalysis, int isError) {
        super(R.layout.item_answer, data);
        this.isAnalysis = isAnalysis;
        this.isError = isError;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AnswerEntity.ListBean item) {

        RecyclerView rvAnswer = helper.getView(R.id.rvAnswer);
        TextView tvTitle = helper.getView(R.id.tvTitle);

        tvTitle.setText(item.getTypeName());
        // Five columns per grid row, so 12 statuses fill three rows, with the last row holding
        // two.
        rvAnswer.setLayoutManager(new GridLayoutManager(this.getContext(), 5));

        // A new nested adapter is made on each bind, so a recycled row shows only this group's
        // cells.
        ChapterAnswerAdapter answerAdapter = new ChapterAnswerAdapter(isAnalysis, isError);
        rvAnswer.setAdapter(answerAdapter);

        // Copies the statuses into a new list, so the nested adapter holds its own list rather
        // than the item's.
        List<AnswerEntity.ListBean.StatusBean> mlist = new ArrayList<>();
        mlist.addAll(item.getStatus());
        answerAdapter.setNewData(mlist);
    }
}
