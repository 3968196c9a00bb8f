/*
 * Renders each answer group as a title row over a five-column grid of per-question status cells.
 * For each group it builds a nested DailyAnswerAdapter and hands it that group's status list,
 * passing along the isAnalysis and isError flags this adapter was given.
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

public class DailyAnswerListAdapter extends BaseQuickAdapter<AnswerEntity.ListBean, MyBaseViewHolder> {
    public DailyAnswerListAdapter(List<AnswerEntity.ListBean> data,int isAnalysis,int isError) {
        super(R.layout.item_answer, data);
        this.isAnalysis=isAnalysis;
        this.isError=isError;
    }

    /**
     * Set once in the constructor and passed unchanged to every nested adapter created in convert,
     * so all groups share the same flags.
     */
    int isAnalysis;
    int isError;
    @Override
    protected void convert(MyBaseViewHolder helper, AnswerEntity.ListBean item) {
        RecyclerView rvAnswer = helper.getView(R.id.rvAnswer);
        TextView tvTitle=helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTypeName());
       GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),5);
        rvAnswer.setLayoutManager(gridLayoutManager);
        // A fresh nested adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous group's cells.
        DailyAnswerAdapter dailyAnswerAdapter=new DailyAnswerAdapter(isAnalysis,isError);
        rvAnswer.setAdapter(dailyAnswerAdapter);
        // The nested adapter gets its own ArrayList, so adding or removing there leaves
        // item.getStatus() unchanged.
        List<AnswerEntity.ListBean.StatusBean> status=new ArrayList<>();
        status.addAll(item.getStatus());
        dailyAnswerAdapter.setNewData(status);
    }
}
