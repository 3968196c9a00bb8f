/*
 * Lists chapter sections as rows, each with its name, a done/all progress bar and one or two
 * action buttons chosen by the section's status. Connector views around each row are shown or
 * hidden by the row's position in the list. Each button copies the row's values into public static
 * fields of ChapterAnalysisActivity or ChapterExamActivity and only then starts that activity, so
 * those fields must be filled before startActivity.
 */
package com.caltavo.questionbank.pro.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.ChapterAnalysisActivity;
import com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity;
import com.caltavo.questionbank.pro.entity.ChapterListEntity;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.List;

public class ChapterList4Adapter extends BaseQuickAdapter<ChapterListEntity.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * The same list is handed to the base adapter; it is kept here only to tell whether the list
     * holds a single row.
     */
    private List<ChapterListEntity.DataBeanX.DataBean> data;
    /**
     * Passed unchanged to whichever activity a button opens.
     */
    private int isVip;

    public ChapterList4Adapter(List<ChapterListEntity.DataBeanX.DataBean> data, int isVip) {
        super(R.layout.item_chapter_list4, data);
        this.data = data;
        this.isVip = isVip;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only ever
        // reused for the same position.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ChapterListEntity.DataBeanX.DataBean item) {
        ProgressBar pbProgressbar = helper.getView(R.id.pbProgressbar);
        TextView tvChapterSectionName = helper.getView(R.id.tvChapterSectionName);
        TextView tvChapterSectionProgress = helper.getView(R.id.tvChapterSectionProgress);
        View view_0 = helper.getView(R.id.view_0);
        View view_1 = helper.getView(R.id.view_1);
        View view_2 = helper.getView(R.id.view_2);
        View view_3 = helper.getView(R.id.view_3);
        TextView tabOneTextView = helper.getView(R.id.tvTab1);
        TextView tabTwoTextView = helper.getView(R.id.tvTab2);

        // First row: with a single item, view_0 to view_2 are all gone. Otherwise view_0 is
        // INVISIBLE, keeping its space, while view_1 and view_2 show. view_3 is gone in every
        // branch.
        if (helper.getAdapterPosition() == 0) {
            if (data.size() == 1) {
                view_0.setVisibility(View.GONE);
                view_1.setVisibility(View.GONE);
                view_2.setVisibility(View.GONE);
            } else {
                view_0.setVisibility(View.INVISIBLE);
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.VISIBLE);
            }
            view_3.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == getItemCount() - 1) {
            view_0.setVisibility(View.VISIBLE);
            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
        } else {
            view_0.setVisibility(View.VISIBLE);
            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.GONE);
        }

        tvChapterSectionName.setText(item.getName() + " " + item.getNameDetails());
        // The bar's max is the total and its progress the done count; doneNum 3 and allNum 10 give
        // a bar at 3 of 10 and the text "3/10".
        pbProgressbar.setMax(item.getAllNum());
        pbProgressbar.setProgress(item.getDoneNum());
        tvChapterSectionProgress.setText(item.getDoneNum() + "/" + item.getAllNum());

        // Status 0 and 1 show only the second button, labelled start or continue. Status 2 and 3
        // add the analysis button and turn the second into a filled red redo button. Other values
        // change neither button.
        switch (item.getStatus()) {
            case 1:
                tabOneTextView.setVisibility(View.GONE);
                tabTwoTextView.setVisibility(View.VISIBLE);
                tabTwoTextView.setTextColor(Color.parseColor("#FF3939"));
                tabTwoTextView.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tabTwoTextView.setText("继续做题");
                break;
            case 0:
                tabOneTextView.setVisibility(View.GONE);
                tabTwoTextView.setVisibility(View.VISIBLE);
                tabTwoTextView.setTextColor(Color.parseColor("#FF3939"));
                tabTwoTextView.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tabTwoTextView.setText("开始做题");
                break;
            case 2:
            case 3:
                tabOneTextView.setVisibility(View.VISIBLE);
                tabOneTextView.setTextColor(Color.parseColor("#FF3939"));
                tabOneTextView.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tabOneTextView.setText("查看解析");
                tabTwoTextView.setVisibility(View.VISIBLE);
                tabTwoTextView.setTextColor(Color.WHITE);
                tabTwoTextView.setBackgroundResource(R.drawable.shape_solid_red_20);
                tabTwoTextView.setText("重新做题");
                break;
        }

        // Listeners are set again on each bind so they capture this row's item.
        tabOneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap is dropped before any static field is touched.
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                // The analysis screen reads these statics on start; here it gets section mode with
                // chapterSet 1 and testType 0, and list cleared to null.
                ChapterAnalysisActivity.chapterSet = 1;
                ChapterAnalysisActivity.isError = 1;
                ChapterAnalysisActivity.isReport = 1;
                ChapterAnalysisActivity.chapterId = item.getId();
                ChapterAnalysisActivity.title = item.getNameDetails();
                ChapterAnalysisActivity.nameDetail = item.getName() + " " + item.getNameDetails();
                ChapterAnalysisActivity.isVip = isVip;
                ChapterAnalysisActivity.testType = 0;
                ChapterAnalysisActivity.list = null;
                Intent intent = new Intent(getContext(), ChapterAnalysisActivity.class);
                getContext().startActivity(intent);
            }
        });

        tabTwoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                // The exam screen receives the section's status and jumpId along with its id and
                // titles, with chapterSet 1 and testType 0.
                ChapterExamActivity.chapterSet = 1;
                ChapterExamActivity.status = item.getStatus();
                ChapterExamActivity.chapterId = item.getId();
                ChapterExamActivity.jumpId = item.getJumpId();
                ChapterExamActivity.title = item.getNameDetails();
                ChapterExamActivity.nameDetail = item.getName() + " " + item.getNameDetails();
                ChapterExamActivity.isVip = isVip;
                ChapterExamActivity.testType = 0;
                Intent intent = new Intent(getContext(), ChapterExamActivity.class);
                getContext().startActivity(intent);
            }
        });

    }
}
