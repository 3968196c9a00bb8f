/*
 * Binds each special-practice row with its headline and a sentence stating how many people have
 * practiced it, taken from the item's number.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.SpecialPracticeListEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class SpecialPracticeListAdapter extends BaseQuickAdapter<SpecialPracticeListEntity.DataBean.EnglishSpecialCasePageBean, MyBaseViewHolder> {

    public SpecialPracticeListAdapter() {
        super(R.layout.item_special_practice_list);
        // The tab view is registered as a child click, so taps on it reach the host's child click
        // listener.
        addChildClickViewIds(R.id.tvTab);

    }

    @Override
    protected void convert(MyBaseViewHolder holder, SpecialPracticeListEntity.DataBean.EnglishSpecialCasePageBean item) {

        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvCount =  holder.getView(R.id.tvCount);
        tvTitle.setText(item.getHeadline());
        tvCount.setText("共有"+item.getNumber()+"人参与练习");

    }
}
