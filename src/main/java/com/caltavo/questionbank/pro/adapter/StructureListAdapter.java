/*
 * Lists structure questions by showing each item's question stem in one text view.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.StructureListEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

import java.util.List;

public class StructureListAdapter extends BaseQuickAdapter<StructureListEntity.DataBean.StructureQuestionListBean, MyBaseViewHolder> {

    private List<StructureListEntity.DataBean.StructureQuestionListBean> mList;

    public StructureListAdapter() {
        super(R.layout.item_structfrue_list);
        // The whole row layout is registered as a child click, so the host receives row taps
        // through its child click listener.
        addChildClickViewIds(R.id.rlStructfrue);

    }

    @Override
    protected void convert(MyBaseViewHolder holder, StructureListEntity.DataBean.StructureQuestionListBean item) {

        TextView tvStructfrueName = holder.getView(R.id.tvStructfrueName);
        tvStructfrueName.setText(item.getQuestionStem());


    }
}
