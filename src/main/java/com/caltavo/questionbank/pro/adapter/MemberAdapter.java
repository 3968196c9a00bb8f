/*
 * Binds each MemberEntity to a cell showing its title, short description and the image resource id
 * it carries. MemberListAdapter creates one of these per row and fills it with the features that
 * row offers.
 */
package com.caltavo.questionbank.pro.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.MemberEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class MemberAdapter extends BaseQuickAdapter<MemberEntity, MyBaseViewHolder> {
    public MemberAdapter() {
        super(R.layout.item_member);
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder holder, MemberEntity item) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvContent = holder.getView(R.id.tvContent);
        ImageView ivImg = holder.getView(R.id.ivImg);
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        // The image is set from a resource id, so getImg must return a valid drawable or mipmap
        // id.
        ivImg.setImageResource(item.getImg());
    }
}
