/*
 * Shows a book's chapters. With type 0, each row is a header that expands to show its sections in
 * a nested BooksOneAdapter; with type 1, each row is itself a leaf that opens BooksPdfActivity on
 * tap. Expansion state lives on the list entries through setExpand, so it survives scrolling and
 * rebinding, and setIsExpand turns that flag into icon and visibility changes. The
 * firstExpandedItem field makes row 0 open by default without overriding a later collapse.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.BooksPdfActivity;
import com.caltavo.questionbank.pro.entity.BooksEntity;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.List;

public class BooksOneListAdapter extends RecyclerView.Adapter<BooksOneListAdapter.ViewHolder> {

    private Context mContext;
    private List<BooksEntity.DataBean.UserBookVosMapBean.UserBookVosListBean> mList;
    /**
     * A type other than 0 or 1 skips both branches and leaves rows with only their name bound.
     */
    private int type;//0-多级目录 1-末级目录
    /**
     * Compared by reference, so replacing the list with new objects opens row 0 again even if the
     * previous row 0 had been collapsed.
     */
    private BooksEntity.DataBean.UserBookVosMapBean.UserBookVosListBean firstExpandedItem;

    public BooksOneListAdapter(List<BooksEntity.DataBean.UserBookVosMapBean.UserBookVosListBean> mList, int type, Context mContext) {
        this.mList = mList;
        this.type = type;
        this.mContext = mContext;
    }

    @Override
    public BooksOneListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_books, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BooksOneListAdapter.ViewHolder holder, final int position) {
        if (type == 0) {
            holder.rvSection.setVisibility(View.VISIBLE);
            // Row 0 opens the first time a given item is bound there. After that, each row keeps
            // the state set by tapping.
            if (position == 0 && mList.get(position) != firstExpandedItem) {
                firstExpandedItem = mList.get(position);
                mList.get(position).setExpand(true);
            }
            // The flag is applied on every bind because a recycled holder still shows whatever
            // state its previous row left.
            if (mList.get(position).isExpand()) {
                setIsExpand(true, holder.nsvScroll, holder.ivAdd, holder.view_4);
            } else {
                setIsExpand(false, holder.nsvScroll, holder.ivAdd, holder.view_4);
            }
            // A new layout manager and section adapter are created on each bind, so the nested
            // list always shows the current entry's getUserBookVoList.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            holder.rvSection.setLayoutManager(linearLayoutManager);
            BooksOneAdapter mBooksOneAdapter = new BooksOneAdapter(mList.get(position).getUserBookVoList());
            holder.rvSection.setAdapter(mBooksOneAdapter);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap flips the entry's flag and updates this holder's views directly,
                    // without notifying the adapter, so only this row changes.
                    if (mList.get(position).isExpand()) {
                        mList.get(position).setExpand(false);
                        setIsExpand(false, holder.nsvScroll, holder.ivAdd, holder.view_4);
                    } else {
                        mList.get(position).setExpand(true);
                        setIsExpand(true, holder.nsvScroll, holder.ivAdd, holder.view_4);
                    }
                }
            });
        } else if (type == 1) {
            // Leaf rows hide both the section list and the expand icon.
            holder.rvSection.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SingleClickUtil.isFastDoubleClick(view)) {
                        return;
                    }
                    int pageNum = TextUtils.isEmpty(String.valueOf(mList.get(position).getPageNum())) ? 0 : mList.get(position).getPageNum();
                    // The chapter's own level-four id and name fill the same extras that the
                    // section rows send, with state 1.
                    IntentUtils.getInstance()
                            .with(mContext, BooksPdfActivity.class)
                            .putInt("state", 1)
                            .putInt("subjectLevelFiveId", mList.get(position).getSubjectLevelFourId())
                            .putInt("pageNum", pageNum)
                            .putString("titleName", mList.get(position).getSubjectLevelFourName())
                            .putString("pdfUrl", mList.get(position).getUrl())
                            .start();
                }
            });
        }
        // The name is set for both types, and for any other type it is the only thing bound.
        holder.tvName.setText(mList.get(position).getSubjectLevelFourName());
    }

    /**
     * Collapsing uses GONE, so the section list and view4 take no space and the row shrinks to its
     * header.
     */
    private void setIsExpand(boolean isExpand, NestedScrollView nestedScrollView, ImageView ivAdd, View view4) {
        if (isExpand) {
            ivAdd.setImageResource(R.mipmap.iv_chapter_list_reduce);
            nestedScrollView.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setImageResource(R.mipmap.iv_chapter_list_add);
            nestedScrollView.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAdd;
        TextView tvName;
        RelativeLayout rlItem;
        NestedScrollView nsvScroll;
        RecyclerView rvSection;
        View view_4;

        /**
         * Views are looked up once when the holder is created and reused on every bind.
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
