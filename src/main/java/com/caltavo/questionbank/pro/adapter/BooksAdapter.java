/*
 * Shows level-four subject entries as collapsible rows, each with a name header above a nested
 * vertical list of books drawn by BooksSectionAdapter. The expanded flag lives on each entity
 * through setExpand and isExpand, so onBindViewHolder reads it back when a row is rebound. A tap
 * on the header flips that flag and calls setIsExpand to swap the icon and show or hide the nested
 * list and divider. mDefaultExpanded remembers which object was auto-expanded at position 0.
 */
package com.caltavo.questionbank.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.BooksListEntity;

import java.util.List;

public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.ViewHolder> {

    private List<BooksListEntity.DataBean.ResultListBean> mList;
    private Context mContext;
    /**
     * Compared by reference: if a new list puts a different object first, that row is opened
     * again, while the same object keeps whatever state the user chose.
     */
    private BooksListEntity.DataBean.ResultListBean mDefaultExpanded;

    public BooksAdapter(List<BooksListEntity.DataBean.ResultListBean> mList,Context mContext){
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_books_list, viewGroup, false);
        return new BooksAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        // The first row opens expanded once. A state toggled by a click is kept across rebinds.
        if (position == 0 && mList.get(position) != mDefaultExpanded){
            mList.get(position).setExpand(true);
            mDefaultExpanded = mList.get(position);
        }

        if (mList.get(position).isExpand()){
            setIsExpand(true,holder.nsvScroll,holder.ivAdd,holder.view_4);
        }else{
            setIsExpand(false,holder.nsvScroll,holder.ivAdd,holder.view_4);
        }

        holder.tvName.setText(mList.get(position).getSubjectLevelFourName());
        // A new layout manager and section adapter are built on every bind, so a recycled holder
        // shows the bound entity's getUserBookVoList and not the previous row's books.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        holder.rvSection.setLayoutManager(layoutManager);
        BooksSectionAdapter sectionAdapter = new BooksSectionAdapter(mList.get(position).getUserBookVoList());
        holder.rvSection.setAdapter(sectionAdapter);
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read and written on the entity, not the holder, so the choice
                // survives scrolling; the views are changed directly and the adapter is not
                // notified.
                if (mList.get(position).isExpand()){
                    mList.get(position).setExpand(false);
                    setIsExpand(false,holder.nsvScroll,holder.ivAdd,holder.view_4);

                }else{
                    mList.get(position).setExpand(true);
                    setIsExpand(true,holder.nsvScroll,holder.ivAdd,holder.view_4);
                }
            }
        });
    }

    /**
     * When open, the icon shows the reduce image; when closed, it shows the add image, and both
     * the scroll area and the given divider become GONE so they take no space.
     */
    private void setIsExpand(boolean isExpend, NestedScrollView nsvScroll,ImageView itemDropIcon,View view) {
        if (isExpend) {
            itemDropIcon.setImageResource(R.mipmap.iv_chapter_list_reduce);
            nsvScroll.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            itemDropIcon.setImageResource(R.mipmap.iv_chapter_list_add);
            nsvScroll.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding never runs against it.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivAdd;
        RelativeLayout rlItem;
        NestedScrollView nsvScroll;
        RecyclerView rvSection;
        View view_4;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.ivBooksChapterAdd);
            tvName = itemView.findViewById(R.id.tvBooksChapter);
            rlItem = itemView.findViewById(R.id.rlItem);
            nsvScroll = itemView.findViewById(R.id.nsvScroll);
            rvSection = itemView.findViewById(R.id.rvSection);
            view_4 = itemView.findViewById(R.id.view_4);
        }
    }
}
