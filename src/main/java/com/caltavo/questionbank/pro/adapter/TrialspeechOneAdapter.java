/*
 * Shows a collapsible list of sections, each with a name header and a nested vertical list built
 * by a TrialspeechTwoAdapter from the item's own list. Whether a row is open is stored on the data
 * item through setExpand, so the state survives view recycling and rebinding. setIsExpand applies
 * that state by showing or hiding the scroll view and swapping the arrow image. Taps on the header
 * flip the stored flag and update the views directly, without notifying the adapter.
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
import com.caltavo.questionbank.pro.entity.TrialspeechListEntity;

import java.util.ArrayList;
import java.util.List;

public class TrialspeechOneAdapter extends RecyclerView.Adapter<TrialspeechOneAdapter.ViewHolder> {

    private Context mContext;
    private List<TrialspeechListEntity.DataBean.ListBeanX> mList = new ArrayList<>();
    /**
     * Remembers which object was last auto-opened at row 0. The check is by reference, so a new
     * list whose first item is a different object opens that item once more.
     */
    private TrialspeechListEntity.DataBean.ListBeanX firstExpandedItem;
    public TrialspeechOneAdapter(Context mContext, List<TrialspeechListEntity.DataBean.ListBeanX> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trialspeech_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Row 0 opens the first time a given item is bound there. After that, each row keeps
        // the state set by tapping.
        if (position == 0 && mList.get(position) != firstExpandedItem) {
            firstExpandedItem = mList.get(position);
            mList.get(position).setExpand(true);
        }
        // Both states are applied on every bind, because a recycled holder may still show the open
        // or closed views of another item.
        if (mList.get(position).isExpand()){
            setIsExpand(true,holder.nsvScroll,holder.ivXia);
        }else {
            setIsExpand(false,holder.nsvScroll,holder.ivXia);
        }
        holder.tvName.setText(mList.get(position).getName());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        holder.rvSection.setLayoutManager(linearLayoutManager);
        // A fresh inner adapter and layout manager are created on each bind, so the nested list
        // always shows this item's children.
        TrialspeechTwoAdapter adapter = new TrialspeechTwoAdapter(mList.get(position).getList());
        holder.rvSection.setAdapter(adapter);


        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).isExpand()){
                    mList.get(position).setExpand(false);
                    setIsExpand(false,holder.nsvScroll,holder.ivXia);
                }else {
                    mList.get(position).setExpand(true);
                    setIsExpand(true,holder.nsvScroll,holder.ivXia);
                }
            }
        });

    }

    private void setIsExpand(boolean isExpand, NestedScrollView mNsv,ImageView mIv){
        if (isExpand){
            mIv.setImageResource(R.mipmap.iv_books_shang);
            mNsv.setVisibility(View.VISIBLE);
        }else {
            mIv.setImageResource(R.mipmap.iv_books_xia);
            mNsv.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the five views once per inflated row, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        
        TextView tvName;
        ImageView ivXia;
        RelativeLayout rlItem;
        NestedScrollView nsvScroll;
        RecyclerView rvSection;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivXia = itemView.findViewById(R.id.ivXia);
            rlItem = itemView.findViewById(R.id.rlItem);
            nsvScroll = itemView.findViewById(R.id.nsvScroll);
            rvSection = itemView.findViewById(R.id.rvSection);

        }
    }
}
