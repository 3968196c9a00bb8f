/*
 * Colours the options of an answered daily question to show the outcome: the correct option, the
 * user's own wrong choice, and the rest. The correct and user answers, a report flag and the
 * question type are fixed at construction, and each bind parses the option label and text from
 * HTML. With isReport 0 the user's answer is taken into account; with any other value only the
 * correct options are marked. Type 0 uses round labels and compares whole strings; types 1 and -1
 * use square labels and test containment, so a multi-letter answer marks several options.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/**
 * 答题解析
 */
public class DailyAnalysisAdapter extends BaseQuickAdapter<DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean, MyBaseViewHolder> {

    private String rightAnswer; // 正确答案
    private String userAnswer; // 用户答案
    private int isShowAnswer, isReport;   //题目是否显示答案，0为不显示，1为显示

    /**
     * Scratch field overwritten on every bind, so it only holds the text of the row bound last.
     */
    private String optionStr;
    private int type;

    public DailyAnalysisAdapter(String rightAnswer, String userAnswer, int isReport, int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
        this.isReport = isReport;
        this.type = type;
    }


    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item) {
        final TextView tvAnswer = helper.getView(R.id.tvOptionsItem);

        tvAnswer.setText(Html.fromHtml(item.getOptions(), new MImageGetter(tvAnswer, getContext()), new MyTagHandler(getContext())));
        tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        // Same markup normalization as the other option adapters: an underline span becomes <u>,
        // and <p> tags are stripped.
        if (item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")) { // 下划线span换成<u>标签
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>", "").replace("</p>", "");
        } else if (item.getOptionDetails().contains("<p>")) {
            optionStr = item.getOptionDetails().replace("<p>", "").replace("</p>", "");
        } else {
            optionStr = item.getOptionDetails();
        }

        final TextView tvAnswerContent = helper.getView(R.id.tvOptionsItemContent);
        tvAnswerContent.setText(Html.fromHtml(optionStr, new MImageGetter(tvAnswerContent, getContext()), new MyTagHandler(getContext())));
        tvAnswerContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Checks run in order: the correct option is made blue first, so a right choice by the
        // user is never shown red; next an empty userAnswer leaves every other option grey; next
        // an option equal to userAnswer is red; anything else is grey. E.g. right "B", user "C": B
        // blue, C red, A and D grey.
        if (type == 0) {
            if (isReport == 0) { //答题结束
                if (rightAnswer.equals(item.getOptions())) {
                    tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                } else if (TextUtils.isEmpty(userAnswer)) {
                    tvAnswer.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                } else if (item.getOptions().equals(userAnswer)) { //判断用户做错
                    tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tvAnswer.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }

            } else { //查看解析
                if (rightAnswer.equals(item.getOptions())) {
                    tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tvAnswer.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            }
        } else if (type == 1 || type == -1) {
            if (isReport == 0) { //答题结束
                if (rightAnswer.contains(item.getOptions())) {
                    tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_blue);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                } else if (TextUtils.isEmpty(userAnswer)) {
                    tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_gray);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                } else if (userAnswer.contains(item.getOptions())) { //判断用户做错
                    tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_red);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_gray);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            } else { //查看解析
                // Only options contained in rightAnswer turn blue; all others are grey whatever
                // the user chose.
                if (rightAnswer.contains(item.getOptions())) {
                    tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_blue);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_gray);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            }
        }
    }
}
