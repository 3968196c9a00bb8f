/*
 * Shows the child subject types of an exam target as a list of names, using the list passed to the
 * constructor as the adapter's data.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.ExamTargeEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

import java.util.List;

public class TargetLevelAdapter extends BaseQuickAdapter<ExamTargeEntity.DataBeanX.DataBean.ChildSubjectTypeListBean, MyBaseViewHolder> {

    public TargetLevelAdapter(List<ExamTargeEntity.DataBeanX.DataBean.ChildSubjectTypeListBean> mList) {
        super(R.layout.item_exam_target_list, mList);
        // The name view itself is the child click target, so taps on it reach the host's child
        // click listener.
        addChildClickViewIds(R.id.tvMainExamTargetItem);

    }

    @Override
    protected void convert(MyBaseViewHolder holder, ExamTargeEntity.DataBeanX.DataBean.ChildSubjectTypeListBean item) {

        TextView tvStructfrueName = holder.getView(R.id.tvMainExamTargetItem);
        tvStructfrueName.setText(item.getName());

    }
}
