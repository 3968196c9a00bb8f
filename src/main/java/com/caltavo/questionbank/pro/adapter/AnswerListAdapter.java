/*
 * Lists answer-sheet groups: each row shows the group's type name above a five-column grid of
 * AnswerAdapter cells, and the two flags are passed through unchanged.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.AnswerEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡大类
 */
public class AnswerListAdapter extends BaseQuickAdapter<AnswerEntity.ListBean, MyBaseViewHolder> {

    int isAnalysis;
    int isError;

    public AnswerListAdapter(List<AnswerEntity.ListBean> data, int isAnalysis, int isError) {
        super(R.layout.item_answer, data);
        this.isAnalysis = isAnalysis;
        this.isError = isError;
    }

    @Override
    protected void convert(MyBaseViewHolder holder, AnswerEntity.ListBean listBean) {
        RecyclerView rvAnswer = holder.getView(R.id.rvAnswer);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(listBean.getTypeName());
        // A fresh layout manager and cell adapter are built on every bind, because a layout
        // manager cannot be shared between RecyclerViews and a recycled row must drop the previous
        // group's cells.
        rvAnswer.setLayoutManager(new GridLayoutManager(getContext(), 5));
        AnswerAdapter mAnswerAdapter = new AnswerAdapter(isAnalysis, isError);
        rvAnswer.setAdapter(mAnswerAdapter);
        // The status list is copied so the cell adapter owns its own list; a null status list
        // would make addAll throw.
        List<AnswerEntity.ListBean.StatusBean> mData = new ArrayList<>();
        mData.addAll(listBean.getStatus());
        mAnswerAdapter.setNewData(mData);
    }
}
