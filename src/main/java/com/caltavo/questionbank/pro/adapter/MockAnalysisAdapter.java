/*
 * Renders the options of an answered question in analysis mode. The option letter goes in
 * tvOptionsItem and its details, after tag cleanup, in tvOptionsItemContent, both parsed from HTML
 * except the letter for type 29. The letter is then coloured by comparing it with rightAnswer and
 * userAnswer. The type given as splitType picks the style: 0 and 29 use exact matching with round
 * backgrounds, 1 and -1 use substring matching with rectangles, and any other type leaves the
 * letter's background and colour unchanged. When isReport is 0 the user's wrong pick is also shown
 * red; otherwise only the correct answer is marked.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.MockExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/*************************************************************************************************
 * 简述：答案解析选项
 *************************************************************************************************/
public class MockAnalysisAdapter extends BaseQuickAdapter<MockExamEntity.DataBean.ListBean.QuestionAnswerListBean, MyBaseViewHolder> {
    /**
     * Must be non-null for types 0, 29, 1 and -1, since equals or contains is called on it.
     * userAnswer may be null or empty, and then no option turns red.
     */
    private String rightAnswer;
    private String userAnswer;
    private int isReport;
    /**
     * Holds the details string built during the current convert call; it is reassigned before each
     * use.
     */
    private String optionStr;
    private int isShowAnswer;
    private int type;
    public MockAnalysisAdapter(String rightAnswer, String userAnswer, int isReport, int splitType) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
        this.isReport = isReport;
        this.type=splitType;
    }

    /**
     * Stores the flag and rebinds every row through notifyDataSetChanged, so convert runs again
     * for all visible options.
     */
    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder helper, MockExamEntity.DataBean.ListBean.QuestionAnswerListBean item) {
        TextView tvOptionsItem = helper.getView(R.id.tvOptionsItem);

        // Type 29 shows a blank letter but still gets the single-choice colouring in the switch
        // below, so its options are told apart by background alone.
        if (type==29){
            tvOptionsItem.setText("   ");
        }else {
            tvOptionsItem.setText(Html.fromHtml(item.getOptions(), new MImageGetter(tvOptionsItem, getContext()), new MyTagHandler(getContext())));
            // LinkMovementMethod lets links in the parsed HTML respond to taps.
            tvOptionsItem.setMovementMethod(LinkMovementMethod.getInstance());
        }


        // Underline spans become <u>, and only their own </span> becomes </u>. <p> tags are
        // stripped in both branches so the option gets no paragraph spacing.
        if (item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")) {
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>", "").replace("</p>", "");
        } else if (item.getOptionDetails().contains("<p>")) {
            optionStr = item.getOptionDetails().replace("<p>", "").replace("</p>", "");
        } else {
            optionStr = item.getOptionDetails();
        }
        TextView tvOptionsItemContent = helper.getView(R.id.tvOptionsItemContent);
        tvOptionsItemContent.setText(Html.fromHtml(optionStr, new MImageGetter(tvOptionsItemContent, getContext()), new MyTagHandler(getContext())));
        tvOptionsItemContent.setMovementMethod(LinkMovementMethod.getInstance());

        switch (type) {
            case 0:
            case 29:
                if (isReport == 0) {
                    // Exact match: rightAnswer "B" marks only option B blue.
                    if (rightAnswer.equals(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        // Red only for an option the user picked that is not the right answer, so
                        // a correct pick stays blue rather than red.
                        if (!TextUtils.isEmpty(userAnswer) && item.getOptions().equals(userAnswer)) {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                    }
                } else {
                    // Report mode shows just the correct option and greys all others, whatever the
                    // user answered.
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
                if (isReport == 0) {
                    // Uses contains, so rightAnswer "ABD" marks A, B and D blue, and a userAnswer
                    // of "AC" marks C red.
                    if (rightAnswer.contains(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(item.getOptions())) {//选中
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                    }
                } else {
                    // Same as above but without red, so in report mode a rightAnswer of "AC" marks
                    // A and C blue and greys the rest.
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
