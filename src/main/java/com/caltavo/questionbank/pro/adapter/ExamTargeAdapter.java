/*
 * Shows each exam-target entry's name in one TextView. That TextView is registered as a
 * child-click target, so selections reach the host's child-click listener. The list is supplied at
 * construction.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.ExamTargeEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

import java.util.List;

public class ExamTargeAdapter extends BaseQuickAdapter<ExamTargeEntity.DataBeanX.DataBean, MyBaseViewHolder> {

    public ExamTargeAdapter(List<ExamTargeEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_exam_target_list, data);
        // Only the name TextView is clickable as a child, so taps elsewhere in the row do not
        // reach the child-click listener.
        addChildClickViewIds(R.id.tvMainExamTargetItem);
    }
    @Override
    protected void convert(MyBaseViewHolder helper, ExamTargeEntity.DataBeanX.DataBean item) {
        TextView tv = helper.getView(R.id.tvMainExamTargetItem);
        tv.setText(item.getName());
    }
}
