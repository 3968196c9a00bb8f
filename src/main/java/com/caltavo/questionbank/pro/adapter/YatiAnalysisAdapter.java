/*
 * Renders the answer options of one question in a read-only review and styles each option label
 * against the right answer and, when isReport is 0, against the user's answer. Each convert call
 * renders the option letter and its HTML detail text. It then picks a background and text colour
 * from the question type. Types 0 and 29 compare the option to rightAnswer exactly, while types -1
 * and 1 test whether rightAnswer contains it. The answers, the type and isReport are fixed at
 * construction and shared by every row.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.YatiExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class YatiAnalysisAdapter extends BaseQuickAdapter<YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean, MyBaseViewHolder> {

    private int isShowAnswer;
    /**
     * Scratch holder for the cleaned detail HTML of the row being bound; each convert overwrites
     * it before use.
     */
    private String optionStr;
    private String rightAnswer;
    private String userAnswer;
    private int type;
    private int isReport;

    public YatiAnalysisAdapter(String rightAnswer, String userAnswer, int isReport, int type) {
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
    protected void convert(MyBaseViewHolder helper, YatiExamEntity.DataBean.ListBean.QuestionAnswerListBean item) {
        TextView tvOptionsItem = helper.getView(R.id.tvOptionsItem);
        // For type 29 the option letter is replaced by blank spaces, so only the label's
        // background marks the option. Other types render the option string as HTML with clickable
        // links.
        if(type == 29 ){
            tvOptionsItem.setText("   ");
        }else {
            tvOptionsItem.setText(Html.fromHtml(item.getOptions(), new MImageGetter(tvOptionsItem, getContext()), new MyTagHandler(getContext())));
            tvOptionsItem.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Turn underline spans into <u> tags and strip paragraph tags before rendering
        if(item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")){
            // Only the underline spans' own closing spans become </u>.
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>","").replace("</p>","");
        }else if(item.getOptionDetails().contains("<p>")){
            // Without underline spans, paragraph tags are still stripped so Html.fromHtml adds no
            // paragraph spacing to the detail text.
            optionStr = item.getOptionDetails().replace("<p>","").replace("</p>","");
        }
        else {
            optionStr = item.getOptionDetails();
        }
        TextView tvOptionsItemContent = helper.getView(R.id.tvOptionsItemContent);
        tvOptionsItemContent.setText(Html.fromHtml(optionStr, new MImageGetter(tvOptionsItemContent, getContext()), new MyTagHandler(getContext())));
        tvOptionsItemContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A type outside 0, 29, -1 and 1 matches no case, so the option label keeps whatever
        // background and text colour it already had.
        switch (type) {
            case 0:
            case 29:
                // With isReport at 0 the user's own choices are marked too. The right-answer test
                // runs first, so a correctly picked option shows the right-answer style, and only
                // picked options that are not the right answer get the ff3939 drawable. Example:
                // with rightAnswer "B" and userAnswer "C", option B gets ic_solid_20dp_4b94f6,
                // option C gets ic_solid_20dp_ff3939, and the rest get the d1d1d1 stroke.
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
                    // Otherwise only the right answer is highlighted, and every other option keeps
                    // the stroke drawable with gray3 text.
                    if (rightAnswer.equals(item.getOptions())) {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
                break;
            // These types use the shape_rectangle drawables and test rightAnswer with contains, so
            // a rightAnswer of "AC" highlights both A and C.
            case -1:
            case 1:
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
