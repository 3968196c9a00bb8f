/*
 * Fills each item_vocabulary_list row with the data value of one GetWordTypeEntity entry; the
 * constructor passes no list, so items come from the base adapter's own data.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.GetWordTypeEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class VocabularyListAdapter extends BaseQuickAdapter<GetWordTypeEntity.DataBean, MyBaseViewHolder> {
    public VocabularyListAdapter() {
        super(R.layout.item_vocabulary_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetWordTypeEntity.DataBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getDataValue());
    }
}
