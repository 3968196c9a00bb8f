/*
 * Renders the options of one past-year question in analysis mode. Each option label is colored
 * from the stored rightAnswer and userAnswer rather than from a live selection. The label and body
 * HTML are built as in the mock exam options. The type then picks round drawables with exact
 * matching for 0 and 29, or rectangles with substring matching for 1 and -1. isReport decides
 * whether a wrong user choice is marked: with 0 it turns red, and otherwise only the correct
 * options stand out.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.PastyearPracticeEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class PastyearAnalysisAdapter extends BaseQuickAdapter<PastyearPracticeEntity.DataBean.ListBean.QuestionAnswerListBean, MyBaseViewHolder> {
    private int type;
    /**
     * optionStr is a scratch value that every bind overwrites.
     */
    private String optionStr;
    private String rightAnswer;
    private String userAnswer;
    private int isShowAnswer;
    private int isReport;

    /**
     * All four values are fixed for the adapter's life; only isShowAnswer can change afterwards.
     */
    public PastyearAnalysisAdapter(String rightAnswer, String userAnswer,int isReport,int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.userAnswer = userAnswer;
        this.isReport = isReport;
        this.type = type;

    }

    /**
     * Stores the flag and redraws every row.
     */
    public void setIsShowAnswer(int type) {
        this.isShowAnswer = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder holder, final PastyearPracticeEntity.DataBean.ListBean.QuestionAnswerListBean item) {
        TextView tvOptionsItem = holder.getView(R.id.tvOptionsItem);
        // Type 29 blanks the label with three spaces, so only its color shows.
        if (type == 29) {
            tvOptionsItem.setText("   ");
        } else {
            tvOptionsItem.setText(Html.fromHtml(item.getOptions(), new MImageGetter(tvOptionsItem, getContext()), new MyTagHandler(getContext())));
            tvOptionsItem.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Same rewrite as the exam view. Underline spans become <u>, only their own </span>
        // becomes </u>, and <p> tags are removed.
        if (item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")) {
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>", "").replace("</p>", "");
        } else if (item.getOptionDetails().contains("<p>")) {
            optionStr = item.getOptionDetails().replace("<p>", "");
            optionStr = optionStr.replace("</p>", "");
        } else {
            optionStr = item.getOptionDetails();
        }
        TextView tvOptionsItemContent = holder.getView(R.id.tvOptionsItemContent);
        tvOptionsItemContent.setText(Html.fromHtml(optionStr, new MImageGetter(tvOptionsItemContent, getContext()), new MyTagHandler(getContext())));
        tvOptionsItemContent.setMovementMethod(LinkMovementMethod.getInstance());



        // Any other type leaves the label's background and text color as they were.
        if (type == 0 || type == 29) {
            // With isReport 0, a rightAnswer of "B" and a userAnswer of "C" make B blue, C red and
            // every other option gray.
            if (isReport == 0) {
                // This is an exact match: the option string must equal rightAnswer, so "B" matches
                // only option B.
                if (rightAnswer.equals(item.getOptions())) {
                    //用户正确答案蓝色
                    tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                }else {
                    // TextUtils.isEmpty also covers a null userAnswer, so an unanswered question
                    // shows only the correct option.
                    if (!TextUtils.isEmpty(userAnswer)) {
                        // Because equals is used, only the user's single chosen option can turn
                        // red.
                        if (item.getOptions().equals(userAnswer)) {
                            //用户选择错误答案红色
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        }  else {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
            } else {
                // In report mode the user's choice is ignored: the correct option is blue and all
                // others are gray.
                if (rightAnswer.equals(item.getOptions())) {
                    //用户正确答案蓝色
                    tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            }
        } else if (type == 1 || type == -1) {
            // The multi-answer types follow the same rules as above, drawn with rectangle
            // drawables.
            if (isReport == 0) {
                // rightAnswer and userAnswer are both matched with contains. With rightAnswer
                // "AB", options A and B are blue. A userAnswer of "D" or "AD" turns D red.
                if (rightAnswer.contains(item.getOptions())) {
                    //用户正确答案蓝色
                    tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                }else {
                    // A null or empty userAnswer leaves every option outside rightAnswer gray.
                    if (!TextUtils.isEmpty(userAnswer)) {
                        if (userAnswer.contains(item.getOptions())) {
                            //用户选择错误答案红色
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        }  else {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
            } else {
                // Report mode again marks only the options contained in rightAnswer.
                if (rightAnswer.contains(item.getOptions())) {
                    //用户正确答案蓝色
                    tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            }
        }
    }
}
