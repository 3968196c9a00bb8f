/*
 * Shows chapter sections, each a header row with a collapsible nested list of its high-frequency
 * questions. The expanded state lives on each ListBean: binding reads it, the header click flips
 * it, and setIsExpand swaps the arrow icon and shows or hides the NestedScrollView. Each bind
 * builds a new HighFrequencyItemAdapter for the section. Its child clicks open
 * HighFrequencyReciteActivity with that section's question list, title and tapped index.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.high_recite.HighFrequencyReciteActivity;
import com.caltavo.questionbank.pro.entity.HighFrequencyDetailsEntity;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*************************************************************************************************
 * 简述：高频章节列表
 *************************************************************************************************/
public class HighFrequencySectionAdapter extends RecyclerView.Adapter<HighFrequencySectionAdapter.ViewHolder> {
    private Context mContext;
    private List<HighFrequencyDetailsEntity.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Set once position 0 has been forced open, so the default expansion happens only once per
     * adapter. Without it, row 0 would reopen on every rebind even after the user closed it.
     */
    private boolean mFirstExpandApplied = false;
    public HighFrequencySectionAdapter(List<HighFrequencyDetailsEntity.DataBean.ListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_frequency_list, parent,
                false);
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 is expanded once by default; after that each row keeps its stored flag, so a
        // tap toggle survives the row being bound again, for example after scrolling out and back.
        if (position == 0 && !mFirstExpandApplied) {//默认第一个展开
            mList.get(position).setExpand(true);
            mFirstExpandApplied = true;
        }
        if (mList.get(position).isExpand()) {
            setIsExpand(true, holder.nsvScroll, holder.ivless);
        } else {
            setIsExpand(false, holder.nsvScroll, holder.ivless);
        }
        holder.tvName.setText(mList.get(position).getSubjectLevelFiveName());
        // A fresh layout manager and item adapter are made on every bind, so a recycled holder
        // never keeps the previous section's questions.
        holder.rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        HighFrequencyItemAdapter mAdapter = new HighFrequencyItemAdapter(mList.get(position).getVipHighFrequencyTestList());
        holder.rvItem.setAdapter(mAdapter);
        // setNewData is what fills the rows; the constructor argument is only stored in the item
        // adapter's own field.
        mAdapter.setNewData(mList.get(position).getVipHighFrequencyTestList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                if (SingleClickUtil.isFastDoubleClick(view)) return;
                // The question list is cast to Serializable, so it must be a serializable List
                // implementation such as ArrayList, or this throws ClassCastException. currentItem
                // is the tapped index within the section, so tapping the third question passes 2.
                IntentUtils.getInstance().with(view.getContext(), HighFrequencyReciteActivity.class)
                        .putSerializable("list", (Serializable) mList.get(position).getVipHighFrequencyTestList())
                        .putString("title", mList.get(position).getSubjectLevelFiveName())
                        .putInt("currentItem", i)
                        .start();
            }
        });
        holder.rlList.setOnClickListener(new View.OnClickListener() {//章节展开和收起点击
            @Override
            public void onClick(View v) {
                // The flag is written to the data before the views change, so the next bind of
                // this row restores the same state. The views are updated directly rather than
                // through a notify call.
                if (mList.get(position).isExpand()) {
                    mList.get(position).setExpand(false);
                    setIsExpand(false, holder.nsvScroll, holder.ivless);
                } else {
                    mList.get(position).setExpand(true);
                    setIsExpand(true, holder.nsvScroll, holder.ivless);
                }
            }
        });

    }

    private void setIsExpand(boolean isExpand, NestedScrollView nsvScroll, ImageView ivless) {
        if (isExpand) {//展开
            ivless.setImageResource(R.drawable.iv_expand_less_666666);
            nsvScroll.setVisibility(View.VISIBLE);
        } else {//合上
            ivless.setImageResource(R.drawable.iv_expand_more_666666);
            nsvScroll.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the header and nested-list views once per created holder so that binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout rlList;
        ImageView ivless;
        RecyclerView rvItem;
        NestedScrollView nsvScroll;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivless = itemView.findViewById(R.id.ivless);
            rlList = itemView.findViewById(R.id.rlList);
            rvItem = itemView.findViewById(R.id.rvItem);
            nsvScroll = itemView.findViewById(R.id.nsvScroll);
        }
    }
}
