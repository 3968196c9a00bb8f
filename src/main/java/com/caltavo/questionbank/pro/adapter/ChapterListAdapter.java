/*
 * Shows chapters as expandable rows; an expanded row reveals a nested list of sections built with
 * ChapterSectionAdapter from the chapter's child list. A row whose getVipEndTestVo is non-null
 * also carries an end-test block with start and analysis buttons. The expanded state lives on each
 * data item through setExpand, so it survives rebinding, and row 0 opens automatically the first
 * time a given item appears there. The buttons fill public static fields of ChapterExamActivity or
 * ChapterAnalysisActivity and then start that activity.
 */
package com.caltavo.questionbank.pro.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.ChapterAnalysisActivity;
import com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity;
import com.caltavo.questionbank.pro.entity.ChapterListEntity;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor; that list may be null, which getItemCount
     * treats as empty.
     */
    private List<ChapterListEntity.DataBeanX.DataBean> mList = new ArrayList<>();
    private Context mContext;
    private int isVip;
    /**
     * Compared by reference, so handing in new item objects makes row 0 open again on its next
     * bind.
     */
    private ChapterListEntity.DataBeanX.DataBean firstExpandedItem;

    public ChapterListAdapter(List<ChapterListEntity.DataBeanX.DataBean> datas, Context context, int isVip) {
        mList = datas;
        mContext = context;
        this.isVip = isVip;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View chapterItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chapter_list, parent, false);
        ViewHolder vh = new ViewHolder(chapterItem);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Row 0 opens the first time a given item is bound there. After that, each row keeps
        // the state set by tapping.
        if (position == 0 && mList.get(position) != firstExpandedItem) {
            firstExpandedItem = mList.get(position);
            mList.get(position).setExpand(true);
        }

        //根据保存的数据，判断是否需要展开
        if (mList.get(position).isExpand()) {
            // The end-test check further down runs after this call and sets rlStart's final
            // visibility on bind, whatever the expand state.
            setIsExpand(true, holder.nsvScroll, holder.ivAdd, holder.rlStart, isVip, holder.view_4);
        } else {
            setIsExpand(false, holder.nsvScroll, holder.ivAdd, holder.rlStart, isVip, holder.view_4);
        }
        holder.tvChapter.setText(mList.get(position).getName() + " " + mList.get(position).getNameDetails());
        // A new layout manager and ChapterSectionAdapter are built on every bind, fed with the
        // chapter's child list, its nameDetails and isVip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        holder.rvSection.setLayoutManager(layoutManager);
        ChapterSectionAdapter adapter = new ChapterSectionAdapter(mList.get(position).getChildSubjectTypeList(), mList.get(position).getNameDetails(), isVip);
        holder.rvSection.setAdapter(adapter);
        //展开或隐藏子Item，并记录Item切换
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap flips the flag on the data item and redraws this holder directly,
                // without notifying the adapter.
                if (mList.get(position).isExpand()) {
                    mList.get(position).setExpand(false);
                    setIsExpand(false, holder.nsvScroll, holder.ivAdd, holder.rlStart, isVip, holder.view_4);
                } else {
                    mList.get(position).setExpand(true);
                    setIsExpand(true, holder.nsvScroll, holder.ivAdd, holder.rlStart, isVip, holder.view_4);
                    // setIsExpand leaves rlStart alone when opening, so it is shown here only when
                    // the chapter has an end test.
                    holder.rlStart.setVisibility(mList.get(position).getVipEndTestVo() != null ? View.VISIBLE : View.GONE);
                }
            }
        });

        if (mList.get(position).getVipEndTestVo() != null) {
            holder.rlStart.setVisibility(View.VISIBLE);
            // A null or empty test name clears the text rather than leaving what a recycled holder
            // showed.
            if (!TextUtils.isEmpty(mList.get(position).getVipEndTestVo().getName())) {
                holder.tvTestPaper.setText(mList.get(position).getVipEndTestVo().getName());
            } else {
                holder.tvTestPaper.setText("");
            }

            // Status 0 hides analysis and offers start; 2 and 3 show analysis and offer redo.
            // Other values keep whatever the recycled holder showed.
            switch (mList.get(position).getVipEndTestVo().getStatus()) {
                case 0:
                    holder.tvAnalysis.setVisibility(View.GONE);
                    holder.tvStart.setText("开始做题");
                    break;
                case 2:
                case 3:
                    holder.tvAnalysis.setVisibility(View.VISIBLE);
                    holder.tvStart.setText("重新做题");
                    break;
            }
        } else {
            holder.rlStart.setVisibility(View.GONE);
        }


        holder.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                // The end test opens in test mode: chapterSet 0, testType 1 and isVip forced to 0,
                // with the end test's id, total score and test time passed along.
                ChapterExamActivity.chapterSet = 0;
                ChapterExamActivity.status = mList.get(position).getVipEndTestVo().getStatus();
                ChapterExamActivity.chapterId = mList.get(position).getVipEndTestVo().getId();
                ChapterExamActivity.title = mList.get(position).getNameDetails();
                ChapterExamActivity.nameDetail = mList.get(position).getVipEndTestVo().getName();
                ChapterExamActivity.isVip = 0;
                ChapterExamActivity.testType = 1;
                ChapterExamActivity.totalScore = mList.get(position).getVipEndTestVo().getTotalScore();
                ChapterExamActivity.testTime = mList.get(position).getVipEndTestVo().getTestTime();
                Intent intent = new Intent(mContext, ChapterExamActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.tvAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the analysis of the end test rather than of a section, with chapterSet 0,
                // testType 1 and list cleared to null.
                ChapterAnalysisActivity.chapterSet = 0;
                ChapterAnalysisActivity.isError = 1;
                ChapterAnalysisActivity.isReport = 1;
                ChapterAnalysisActivity.testType = 1;
                ChapterAnalysisActivity.chapterId = mList.get(position).getVipEndTestVo().getId();
                ChapterAnalysisActivity.title = mList.get(position).getNameDetails();
                ChapterAnalysisActivity.nameDetail = mList.get(position).getVipEndTestVo().getName();
                ChapterAnalysisActivity.isVip = isVip;
                ChapterAnalysisActivity.list = null;
                Intent intent = new Intent(mContext, ChapterAnalysisActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Collapsing hides the section list, view_4 and the end-test block. Expanding leaves rlStart
     * to the caller, which shows it again when the row has an end test.
     */
    private void setIsExpand(boolean isExpand, NestedScrollView nestedScrollView, ImageView imageView, RelativeLayout relativeLayout, int isVip, View view4) {
        if (isExpand) {
            // The icon switches between the reduce and add images to match the state.
            imageView.setImageResource(R.mipmap.iv_chapter_list_reduce);
            nestedScrollView.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.mipmap.iv_chapter_list_add);
            nestedScrollView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binds only read these fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAdd;
        TextView tvChapter;
        RelativeLayout rlItem;
        NestedScrollView nsvScroll;
        RecyclerView rvSection;
        RelativeLayout rlStart;
        TextView tvTestPaper;
        TextView tvAnalysis;
        TextView tvStart;
        View view_4;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.ivChapterExercisesChapterAdd);
            tvChapter = itemView.findViewById(R.id.tvChapterExercisesChapter);
            rlItem = itemView.findViewById(R.id.rlItem);
            nsvScroll = itemView.findViewById(R.id.nsvScroll);
            rvSection = itemView.findViewById(R.id.rvSection);
            rlStart = itemView.findViewById(R.id.rlStart);
            tvTestPaper = itemView.findViewById(R.id.tvTestPaper);
            tvAnalysis = itemView.findViewById(R.id.tvAnalysis);
            tvStart = itemView.findViewById(R.id.tvStart);
            view_4 = itemView.findViewById(R.id.view_4);
        }
    }
}
