/*
 * Lists high-frequency chapter records by their subject level-four name. The title row is
 * registered for child clicks so the host handles taps through its child-click listener.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.HighFrequencyListEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class HighFrequencyChapterAdapter extends BaseQuickAdapter<HighFrequencyListEntity.DataBean.RecordsBean, MyBaseViewHolder> {

    public HighFrequencyChapterAdapter() {
        super(R.layout.item_high_frequency_chapter);
        // The row's llTitle container, not the text itself, is the tap target passed to the
        // child-click listener.
        addChildClickViewIds(R.id.llTitle);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, HighFrequencyListEntity.DataBean.RecordsBean item) {
        TextView tvTitle=helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getSubjectLevelFourName());
    }
}
