/*
 * Draws the home page quick-entry tiles, where each item is an integer slot from 0 to 4 that picks
 * a fixed icon and label. The flag passed to the constructor changes slots 2 and 3. When it is
 * "0", slot 2 is the member-exclusive tile with its llVip badge shown and slot 3 is the
 * wrong-question set. Otherwise slot 2 is the wrong-question set and slot 3 is favorites.
 */
package com.caltavo.questionbank.pro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/*************************************************************************************************
 * 简述：主页快捷tab列表
 *************************************************************************************************/
public class MainPageQuickTabListAdapter extends BaseQuickAdapter<Integer, MyBaseViewHolder> {

    /**
     * Compared with "0" by calling equals on it, so it must not be null when slot 2 or 3 is bound.
     */
    private String isVipmoudle;

    public MainPageQuickTabListAdapter(String str) {
        super(R.layout.item_main_page_quick_tab_list);
        this.isVipmoudle = str;

    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder helper, Integer item) {
        LinearLayout llVip = helper.getView(R.id.llVip);
        ImageView imageView = helper.getView(R.id.ivMainPageQuickTabItem);
        TextView tv = helper.getView(R.id.tvMainPageQuickTabItem);

        // Each handled case sets the badge, icon and text, because holders are recycled. An
        // integer outside 0 to 4 matches no case and keeps whatever the holder showed before.
        switch (item) {
            case 0:
                llVip.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.main_page_quicktab_past_year_exam);
                tv.setText("历年真题");
                break;
            case 1:
                llVip.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.main_page_quicktab_item_mock_test);
                tv.setText("模拟试题");
                break;
            case 2:
                if (isVipmoudle.equals("0")) {
                    llVip.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.main_page_quicktab_item_vip);
                    tv.setText("会员专享");
                } else {
                    llVip.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.main_page_quicktab_item_errors_set);
                    tv.setText("错题集");
                }
                break;
            case 3:
                if (isVipmoudle.equals("0")) {
                    llVip.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.main_page_quicktab_item_errors_set);
                    tv.setText("错题集");
                } else {
                    llVip.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.main_page_quicktab_item_favorites);
                    tv.setText("收藏");
                }
                break;
            // Slot 4 is always favorites, so with a flag other than "0" slots 3 and 4 show the
            // same tile.
            case 4:
                llVip.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.main_page_quicktab_item_favorites);
                tv.setText("收藏");

                break;

        }
    }
}
