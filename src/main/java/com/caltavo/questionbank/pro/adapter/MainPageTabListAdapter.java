/*
 * Fills the same tile layout as the quick-tab list, taking each tile's icon resource and name
 * straight from a HomeTabEntity. It leaves the llVip badge untouched, so the badge keeps the
 * layout's own visibility. It registers linearLayout for child clicks so the owner's
 * item-child-click listener gets the taps.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.HomeTabEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/*************************************************************************************************
 * 简述：主页tab列表
 *************************************************************************************************/
public class MainPageTabListAdapter extends BaseQuickAdapter<HomeTabEntity, MyBaseViewHolder> {


    public MainPageTabListAdapter() {
        super(R.layout.item_main_page_quick_tab_list);
        addChildClickViewIds(R.id.linearLayout);
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder helper, HomeTabEntity item) {
        ImageView imageView = helper.getView(R.id.ivMainPageQuickTabItem);
        TextView tv = helper.getView(R.id.tvMainPageQuickTabItem);
        imageView.setImageResource(item.getIcon());
        tv.setText(item.getName());

    }
}
