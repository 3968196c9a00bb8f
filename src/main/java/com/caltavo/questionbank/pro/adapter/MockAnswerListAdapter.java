/*
 * Renders each answer-sheet section as a title above a nested five-column grid of numbered cells,
 * with one MockAnswerAdapter per section. The isAnalysis and isError flags are passed unchanged to
 * every nested adapter.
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

public class MockAnswerListAdapter extends BaseQuickAdapter<AnswerEntity.ListBean, MyBaseViewHolder> {

    int isAnalysis = 0;

    int isError = 0;

    public MockAnswerListAdapter(@Nullable List<AnswerEntity.ListBean> data, int isAnalysis, int isError) {
        super(R.layout.item_answer, data);
        this.isAnalysis = isAnalysis;
        this.isError = isError;
    }

    @Override
    protected void convert(MyBaseViewHolder holder, AnswerEntity.ListBean item) {
        RecyclerView rvAnswer = holder.getView(R.id.rvAnswer);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getTypeName());
        // Each bind builds a new layout manager and adapter, so a recycled row never shows the
        // previous section's cells. For example, 12 entries fill two full rows and two cells of a
        // third.
        rvAnswer.setLayoutManager(new GridLayoutManager(getContext(), 5));
        MockAnswerAdapter mockAnswerAdapter = new MockAnswerAdapter(isAnalysis, isError);
        rvAnswer.setAdapter(mockAnswerAdapter);
        // The status entries are copied into a new list, so the nested adapter does not hold the
        // entity's own list. getStatus must not be null, because addAll would then throw
        // NullPointerException.
        List<AnswerEntity.ListBean.StatusBean> answerList = new ArrayList<>();
        answerList.addAll(item.getStatus());
        mockAnswerAdapter.setNewData(answerList);

    }
}
