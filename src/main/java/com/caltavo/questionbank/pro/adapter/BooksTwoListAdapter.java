/*
 * Lists chapter entries in a RecyclerView. An entry with children becomes a collapsible header
 * whose nested list is filled by BooksTwoAdapter; an entry without children opens BooksPdfActivity
 * on tap. Expansion is stored on each ChildBookSubjectListBean: onBindViewHolder reads it and
 * calls setIsExpand, and the header click writes it before changing the views. mFirstRowExpanded
 * is shared across binds, so row 0 is opened automatically only once per adapter.
 */
package com.caltavo.questionbank.pro.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.BooksPdfActivity;
import com.caltavo.questionbank.pro.entity.ChildBookSubjectListBean;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.List;

public class BooksTwoListAdapter extends RecyclerView.Adapter<BooksTwoListAdapter.ViewHolder> {

    private List<ChildBookSubjectListBean> mList;
    private Context mContext;
    /**
     * Starts false and is set to true on the first bind of row 0 when that row has children;
     * nothing here resets it.
     */
    private boolean mFirstRowExpanded;

    public BooksTwoListAdapter(List<ChildBookSubjectListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_books, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // At least one child makes the row a header with a nested list; a null or empty list makes
        // it a leaf.
        if (mList.get(position).getChildBookSubjectList() != null && mList.get(position).getChildBookSubjectList().size() > 0) {
            // 展示二级列表
            holder.rvSection.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            // Row 0 comes up expanded on its first bind only; later binds keep the stored flag,
            // so an earlier toggle survives when the row is rebound.
            if (position == 0 && !mFirstRowExpanded) {
                mFirstRowExpanded = true;
                mList.get(position).setExpand(true);
            }
            //设置是否展开
            if (mList.get(position).isExpand()) {
                setIsExpand(true, holder.nsvScroll, holder.ivAdd, holder.view_4);
            } else {
                setIsExpand(false, holder.nsvScroll, holder.ivAdd, holder.view_4);
            }
            // 设置二级列表
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            holder.rvSection.setLayoutManager(layoutManager);
            BooksTwoAdapter adapter = new BooksTwoAdapter(mList.get(position).getChildBookSubjectList());
            holder.rvSection.setAdapter(adapter);
            // 点击展开或收起二级列表
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mList.get(position).isExpand()) {
                        mList.get(position).setExpand(false);
                        setIsExpand(false, holder.nsvScroll, holder.ivAdd, holder.view_4);
                    } else {
                        mList.get(position).setExpand(true);
                        setIsExpand(true, holder.nsvScroll, holder.ivAdd, holder.view_4);
                    }
                }
            });
        } else {
            // 隐藏二级列表
            holder.rvSection.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.GONE);
            // The scroll area and divider are hidden too, because a holder recycled from an
            // expanded header would otherwise arrive with them still visible.
            holder.nsvScroll.setVisibility(View.GONE);
            holder.view_4.setVisibility(View.GONE);
            // 点击目录
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early when SingleClickUtil.isFastDoubleClick is true for this view,
                    // so that tap opens nothing.
                    if (SingleClickUtil.isFastDoubleClick(view)) {
                        return;
                    }
                    // Falls back to page 0 when the page number's text form is empty. The extras
                    // match those sent by BooksTwoAdapter.
                    int pageNum = TextUtils.isEmpty(String.valueOf(mList.get(position).getPageNum()))
                            ? 0 : mList.get(position).getPageNum();
                    IntentUtils.getInstance()
                            .with(mContext, BooksPdfActivity.class)
                            .putInt("state", 2)
                            .putInt("subjectLevelFiveId", mList.get(position).getId())
                            .putInt("pageNum", pageNum)
                            .putString("titleName", mList.get(position).getName())
                            .putString("pdfUrl", mList.get(position).getUrl())
                            .start();
                }
            });
        }

        holder.tvName.setText(mList.get(position).getName());
    }

    /**
     * Open sets the minus icon and makes the scroll area and divider VISIBLE. Closed sets the plus
     * icon and makes both GONE, so the row collapses to its title.
     */
    private void setIsExpand(boolean isExpand, NestedScrollView nsvScroll, ImageView ivAdd, View view_4) {
        if (isExpand) {
            ivAdd.setImageResource(R.mipmap.iv_chapter_list_reduce);
            nsvScroll.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setImageResource(R.mipmap.iv_chapter_list_add);
            nsvScroll.setVisibility(View.GONE);
            view_4.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivAdd;
        NestedScrollView nsvScroll;
        RelativeLayout rlItem;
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
