/*
 * Binds each section of a chapter to a row with its name, a done/all progress bar and one or two
 * action buttons picked by the section's status, and opens the analysis or exam screen when a
 * button is tapped. Connector views around each row are shown or hidden by the row's position, so
 * the first and last rows end the line cleanly. Both target screens are configured through their
 * static fields, which the click handlers fill in just before startActivity, so those fields carry
 * the values of the row tapped last.
 */
package com.caltavo.questionbank.pro.adapter;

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

/**
 * 章节下的小节列表
 */
public class ChapterSectionAdapter extends BaseQuickAdapter<ChapterListEntity.DataBeanX.DataBean.ChildSubjectTypeListBean, BaseViewHolder> {


    /**
     * Kept next to the list handed to super so convert can tell when the list holds exactly one
     * section.
     */
    private List<ChapterListEntity.DataBeanX.DataBean.ChildSubjectTypeListBean> data;
    /**
     * Chapter title, copied into whichever target screen a tap opens.
     */
    private String title;
    /**
     * Passed unchanged to both target screens as their isVip value.
     */
    private int isVip;

    public ChapterSectionAdapter(List<ChapterListEntity.DataBeanX.DataBean.ChildSubjectTypeListBean> data, String title,int isVip) {
        super(R.layout.item_chapter_section, data);
        this.data = data;
        this.title = title;
        this.isVip = isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChapterListEntity.DataBeanX.DataBean.ChildSubjectTypeListBean item) {
        ProgressBar progressBar = helper.getView(R.id.pbProgressbar);
        TextView tvName = helper.getView(R.id.tvChapterSectionName);
        TextView tvProgress = helper.getView(R.id.tvChapterSectionProgress);
        View view0 = helper.getView(R.id.view_0);
        View view1 = helper.getView(R.id.view_1);
        View view2 = helper.getView(R.id.view_2);
        View view3 = helper.getView(R.id.view_3);
        TextView tvTab1 = helper.getView(R.id.tvTab1);
        TextView tvTab2 = helper.getView(R.id.tvTab2);
        // Position 0 is tested before the last position, so with a single section the first-row
        // branch wins and every connector is hidden. For the first of several rows, view0 is
        // INVISIBLE rather than GONE, so it still keeps its space. The last row keeps only view0,
        // middle rows keep view0 to view2, and view3 is hidden in every case.
        if (helper.getAdapterPosition() == 0) {
            if (data.size() == 1) {
                view0.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            } else {
                view0.setVisibility(View.INVISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }
            view3.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == getItemCount() - 1) {
            view0.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        } else {
            view0.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
        }
        tvName.setText(item.getName() + " " + item.getNameDetails());
        // Max is set before progress so setProgress is not clamped by an older, smaller max; e.g.
        // 3 done of 10 fills 30% of the bar and reads 3/10.
        progressBar.setMax(item.getAllNum());
        progressBar.setProgress(item.getDoneNum());
        tvProgress.setText(item.getDoneNum() + "/" + item.getAllNum());
        // Status 0 and 1 show only the right button, outlined red, labelled start or continue; 2
        // and 3 also show the left analysis button and turn the right one into a solid red redo
        // button. Any other status changes neither button.
        switch (item.getStatus()) {
            case 0://未开始
                tvTab1.setVisibility(View.GONE);
                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.parseColor("#FF3939"));
                tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab2.setText("开始做题");
                break;
            case 1://正在做题
                tvTab1.setVisibility(View.GONE);
                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.parseColor("#FF3939"));
                tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab2.setText("继续做题");
                break;
            case 2://已做完
            case 3://重新做题
                tvTab1.setVisibility(View.VISIBLE);
                tvTab1.setTextColor(Color.parseColor("#FF3939"));
                tvTab1.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab1.setText("查看解析");
                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(0xffffffff);
                tvTab2.setBackgroundResource(R.drawable.shape_solid_red_20);
                tvTab2.setText("重新做题");
                break;
        }
        // The listener is attached for every status, but the button is made visible only in the
        // status 2 and 3 branch.
        tvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that SingleClickUtil counts as too soon after the last one is dropped, so
                // the screen is not opened twice.
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                // All static fields are set before startActivity because the analysis screen gets
                // its input through them, not through Intent extras; list is reset to null on each
                // launch.
                ChapterAnalysisActivity.chapterSet = 0;
                ChapterAnalysisActivity.isError = 1;//判断是否是查看错题
                ChapterAnalysisActivity.isReport = 1;//判断是否是查看解析
                ChapterAnalysisActivity.chapterId = item.getId();
                ChapterAnalysisActivity.title = title;
                ChapterAnalysisActivity.nameDetail = item.getName() + " " + item.getNameDetails();
                ChapterAnalysisActivity.isVip = isVip;
                ChapterAnalysisActivity.testType = 0;//0章节1每日
                ChapterAnalysisActivity.list = null;
                Intent intent = new Intent(getContext(), ChapterAnalysisActivity.class);
                getContext().startActivity(intent);
            }
        });
        tvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 第二个按钮 未开始 做题进行中  做完 重新做题
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                // Same static hand-off for the exam screen, which also receives the raw status (0
                // to 3) and the section's jumpId, so one button covers start, continue and redo.
                ChapterExamActivity.chapterSet = 0;
                ChapterExamActivity.status = item.getStatus();
                ChapterExamActivity.chapterId = item.getId();
                ChapterExamActivity.jumpId = item.getJumpId();
                ChapterExamActivity.title = title;
                ChapterExamActivity.nameDetail = item.getName() + " " + item.getNameDetails();
                ChapterExamActivity.isVip = isVip;
                ChapterExamActivity.testType = 0;//0章节1每日
                Intent intent = new Intent(getContext(), ChapterExamActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a row's
     * views only for that same position and never rebinds them to another section.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
