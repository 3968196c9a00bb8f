/*
 * Inflates item_en_pastyear_list for each String item. convert sets no views, so every row shows
 * the layout's fixed content no matter what the string says.
 */
package com.caltavo.questionbank.pro.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class EnPastyearListAdapter extends BaseQuickAdapter<String, MyBaseViewHolder> {
    public EnPastyearListAdapter() {
        super(R.layout.item_en_pastyear_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, String item) {

    }
}
