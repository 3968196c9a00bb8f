/*
 * Binds each report group: its type name goes in the title, and its status entries fill a nested
 * five-column grid of ReportAdapter cells.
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

public class ReportListAdapter extends BaseQuickAdapter<AnswerEntity.ListBean, MyBaseViewHolder> {
    public ReportListAdapter(List<AnswerEntity.ListBean> data) {
        super(R.layout.item_report_answer, data);
    }


    @Override
    protected void convert(MyBaseViewHolder holder, AnswerEntity.ListBean item) {
        RecyclerView rvAnswer = holder.getView(R.id.rvAnswer);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getTypeName());
        rvAnswer.setLayoutManager(new GridLayoutManager(getContext(),5));
        // The inner adapter and layout manager are recreated on every bind, so a recycled row
        // never shows the previous group's cells.
        ReportAdapter adapter = new ReportAdapter();
        rvAnswer.setAdapter(adapter);

        // Copying into a new list means the inner adapter holds its own list rather than the
        // group's.
        List<AnswerEntity.ListBean.StatusBean> list = new ArrayList<>();
        list.addAll(item.getStatus());

        adapter.setNewData(list);
    }
}
