/*
 * Binds each high-frequency test entry to a row that shows only its question stem. It registers
 * the row container llItem for child clicks, so the owner's item-child-click listener receives
 * taps on it. The constructor keeps the list in its own field and does not hand it to the base
 * adapter, so rows appear only after the caller supplies data, as HighFrequencySectionAdapter does
 * with setNewData.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.HighFrequencyDetailsEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HighFrequencyItemAdapter extends BaseQuickAdapter<HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean, MyBaseViewHolder> {
    private List<HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean> mList = new ArrayList<>();

    public HighFrequencyItemAdapter(List<HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean> list) {
        super(R.layout.item_high_frequency_item);
        this.mList = list;
        addChildClickViewIds(R.id.llItem);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean item) {
        ((TextView) helper.getView(R.id.tvName)).setText(item.getQuestionStem());
    }
}
