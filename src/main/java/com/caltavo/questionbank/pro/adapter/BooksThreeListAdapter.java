/*
 * Shows one row per chapter entry in a RecyclerView. An entry with children becomes a collapsible
 * header holding a nested list filled by BooksThreeAdapter; an entry without children opens
 * BooksPdfActivity when tapped. The expanded flag is stored on each ChildBookSubjectListBean, so
 * onBindViewHolder reads it to restore the views, and the header click writes it before calling
 * setIsExpand. mFirstExpandApplied is shared across binds, so row 0 is forced open only once for
 * the life of the adapter.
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

public class BooksThreeListAdapter extends RecyclerView.Adapter<BooksThreeListAdapter.ViewHolder> {

    private List<ChildBookSubjectListBean> mList;
    private Context mContext;
    /**
     * Nothing in this class resets it, so row 0 is never forced open a second time, even if the
     * list contents change.
     */
    private boolean mFirstExpandApplied = false;

    public BooksThreeListAdapter(List<ChildBookSubjectListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_books, parent, false);
        return new BooksThreeListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A non-null child list with at least one entry makes the row a header; a null or empty
        // list makes it a leaf that opens the PDF screen.
        if (mList.get(position).getChildBookSubjectList() != null && mList.get(position).getChildBookSubjectList().size() > 0) {
            // 展示二级列表
            holder.rvSection.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            // Only row 0 starts expanded. After that the flag the user toggled is kept on rebind.
            if (position == 0 && !mFirstExpandApplied) {
                mList.get(position).setExpand(true);
                mFirstExpandApplied = true;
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
            BooksThreeAdapter adapter = new BooksThreeAdapter(mList.get(position).getChildBookSubjectList());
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
            // 点击目录
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early when SingleClickUtil.isFastDoubleClick reports true for this
                    // view, so that click starts no activity.
                    if (SingleClickUtil.isFastDoubleClick(view)) {
                        return;
                    }
                    // The extras are state 2, the entry id under subjectLevelFiveId, the page
                    // number (0 when its text form is empty), the name as titleName and the URL as
                    // pdfUrl.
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
     * An open row gets the minus icon with the scroll area and divider shown; a closed row gets
     * the plus icon with both hidden. GONE frees their space, so a closed header shrinks to its
     * title line.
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
        // A null list yields zero rows, so onBindViewHolder never runs against it.
        return mList == null ? 0 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivAdd;
        NestedScrollView nsvScroll;
        RelativeLayout rlItem;
        RecyclerView rvSection;
        View view_4;

        /**
         * Each child view is looked up once per holder, and every later bind reuses these
         * references.
         */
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
