/*
 * Binds the options of one exam question for the analysis view. Each row shows the option label
 * and its HTML detail text. The label is coloured by comparing the option against the right answer
 * and the user's answer passed to the constructor. The type field picks the label text, the
 * comparison and the drawable shapes, and isReport decides whether the user's wrong pick is
 * marked. The detail HTML has its paragraph tags cleaned before Html.fromHtml renders it with
 * MImageGetter and MyTagHandler.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.ChapterExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class ChapterAnalysisAdapter extends BaseQuickAdapter<ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean,
        MyBaseViewHolder> {
    private String rightAnswer;
    private String userAnswer;
    private int isShowAnswer;
    private int isReport;
    private int type;
    /**
     * A scratch value rewritten on every convert call; it holds only the current row's cleaned
     * detail text.
     */
    private String optionStr;

    public ChapterAnalysisAdapter(String rightAnswer, String userAnswer, int isReport, int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
        this.isReport = isReport;
        this.type = type;
    }

    /**
     * Stores the value and redraws every row through notifyDataSetChanged.
     */
    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean item) {

        TextView tvOptionsItem = helper.getView(R.id.tvOptionsItem);

        // Type 29 shows three spaces in place of the option label; every other type renders the
        // label as HTML.
        if (type == 29) {
            tvOptionsItem.setText("   ");
        } else {
            tvOptionsItem.setText(Html.fromHtml(item.getOptions(), new MImageGetter(
                    tvOptionsItem, this.getContext()), new MyTagHandler(this.getContext())));
            // LinkMovementMethod lets links inside the rendered HTML respond to taps.
            tvOptionsItem.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // <p> tags are removed in both branches. An underline span becomes <u>, which
        // Html.fromHtml renders as underline, and only its own </span> becomes </u>.
        if (item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")) {
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>", "")
                    .replace("</p>", "");
        } else if (item.getOptionDetails().contains("<p>")) {
            optionStr = item.getOptionDetails().replace("<p>", "")
                    .replace("</p>", "");
        } else {
            optionStr = item.getOptionDetails();
        }

        TextView tvOptionsItemContent = helper.getView(R.id.tvOptionsItemContent);
        tvOptionsItemContent.setText(Html.fromHtml(optionStr, new MImageGetter(
                tvOptionsItemContent, this.getContext()), new MyTagHandler(this.getContext())));
        tvOptionsItemContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Types 0 and 29 match the option to the right answer with equals and use the round 20dp
        // drawables. Types 1 and -1 use contains, so a right answer such as "AC" marks both A and
        // C, and they use the rectangle shapes. Any other type sets no colour here.
        switch (type) {
            case 0:
            case 29:
                // With isReport 0 the right-answer test runs first, so an option that is both
                // correct and chosen stays blue, while a chosen wrong option turns red. An empty
                // userAnswer skips the red case.
                if (isReport == 0) {
                    if (rightAnswer.equals(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                } else {
                    // When isReport is not 0, only the right option is highlighted and the user's
                    // choice is left unmarked.
                    if (rightAnswer.equals(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
                break;
            case 1:
            case -1:
                // Example with rightAnswer "AC" and userAnswer "AB": A and C are blue, B is red
                // and D stays gray.
                if (isReport == 0) {
                    if (rightAnswer.contains(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                } else {
                    if (rightAnswer.contains(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
                break;
        }

    }
}
