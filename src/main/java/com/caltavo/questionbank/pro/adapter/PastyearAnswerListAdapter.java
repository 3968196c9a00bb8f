/*
 * Binds each answer-sheet group. The group's type name goes in the title, and its status entries
 * fill a nested five-column grid run by a PastyearAnswerAdapter, which receives the isAnalysis and
 * isError values given to this adapter's constructor.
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

public class PastyearAnswerListAdapter extends BaseQuickAdapter<AnswerEntity.ListBean, MyBaseViewHolder> {
    int isAnalysis,isError;
    public PastyearAnswerListAdapter(List<AnswerEntity.ListBean> data,int isAnalysis,int isError) {
        super(R.layout.item_answer, data);
        this.isAnalysis = isAnalysis;
        this.isError = isError;
    }


    @Override
    protected void convert(MyBaseViewHolder holder, AnswerEntity.ListBean item) {
        RecyclerView rvAnswer = holder.getView(R.id.rvAnswer);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getTypeName());
        rvAnswer.setLayoutManager(new GridLayoutManager(getContext(),5));
        // A new inner adapter is made on every bind, so a recycled row never keeps the grid
        // entries of the group it showed before.
        PastyearAnswerAdapter adapter = new PastyearAnswerAdapter(isAnalysis,isError);
        rvAnswer.setAdapter(adapter);

        List<AnswerEntity.ListBean.StatusBean> list = new ArrayList<>();
        list.addAll(item.getStatus());

        adapter.setNewData(list);
    }
}
