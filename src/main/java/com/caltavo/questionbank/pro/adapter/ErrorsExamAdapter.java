/*
 * Binds one answer option of a wrong-question item in the same way as the daily-exam options. The
 * option label and the option text are rendered from HTML, and the label is then colored from
 * selection, reveal mode, isMulti and rightAnswer. Type 0 and type 29 use the round drawables, and
 * type 1 or -1 use the rectangle shapes. Type 29 also blanks the label text. Other types get no
 * label styling. setIsShowAnswer rebinds every row to switch into reveal mode.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.ErrorsEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class ErrorsExamAdapter extends BaseQuickAdapter<ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean, MyBaseViewHolder> {

    /**
     * Matched against the option label with equals for types 0 and 29, and with contains for types
     * 1 and -1. For example, "BD" matches options "B" and "D" only in the contains branch.
     */
    private String rightAnswer;
    private int type;
    /**
     * Only 1 turns on right/wrong coloring. The default 0 shows plain selected/unselected styling.
     */
    private int isShowAnswer;
    /**
     * Rewritten at the start of every bind, so no value carries over between rows.
     */
    private String optionStr;

    public ErrorsExamAdapter(String rightAnswer,int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.type=type;
        // Label, text and row taps reach the host through the child-click listener.
        addChildClickViewIds(R.id.tvOptionsItem, R.id.tvOptionsItemContent, R.id.llOptions);
    }

    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        // The whole list is rebound because every row's colors depend on this flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ErrorsEntity.DataBean.UserWrongVoListBean.QuestionAnswerListBean item) {

        TextView tvOptions = helper.getView(R.id.tvOptionsItem);
        // Type 29 shows three spaces in place of the option letter but is still colored by the
        // type 0 branch below, so the badge keeps its background with no letter.
        if (type==29){
            tvOptions.setText("   ");
        }else {
            // A new MImageGetter is made for this TextView so any images load into the row being
            // bound.
            tvOptions.setText(Html.fromHtml(item.getOptions() ,new MImageGetter(tvOptions,getContext()),new MyTagHandler(getContext())));
            tvOptions.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // With an underline span, only its own </span> becomes </u>. <p> wrappers are removed
        // either way to avoid Html.fromHtml's paragraph breaks.
        if (item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")) {
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>", "").replace("</p>", "");
        } else if (item.getOptionDetails().contains("<p>")) {
            optionStr = item.getOptionDetails().replace("<p>", "").replace("</p>", "");
        } else {
            optionStr = item.getOptionDetails();
        }
        TextView tvContent = helper.getView(R.id.tvOptionsItemContent);
        // The processed option HTML is rendered with this row's image getter; the movement method
        // below makes links in it tappable.
        tvContent.setText(Html.fromHtml(optionStr,new MImageGetter(tvContent,getContext()),new MyTagHandler(getContext())));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Example, type 29, isShowAnswer 1, isMulti 0, rightAnswer "A": an unselected "A" is blue
        // with white text, and an unselected "B" gets the gray stroke.
        if (type == 0||type==29) {
            if (item.isSelected()) {
                if (isShowAnswer == 1) {
                    if (item.isMulti() == 1) {
                        if (rightAnswer.equals(item.getOptions())) {
                            tvOptions.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        } else {
                            tvOptions.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        }
                    } else if (item.isMulti() == 0) {
                        tvOptions.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                    } else {
                        tvOptions.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                    }
                } else {
                    tvOptions.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                }
                tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                if (isShowAnswer == 1) {
                    // With isMulti 1 in reveal mode, every unselected option turns red with white
                    // text.
                    if (item.isMulti() == 1) {
                        tvOptions.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else if (item.isMulti() == 0) {
                        if (rightAnswer.equals(item.getOptions())) {
                            tvOptions.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                            tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            tvOptions.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                            tvOptions.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                    } else {
                        tvOptions.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                } else {
                    tvOptions.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                    tvOptions.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            }
        }else if (type==1||type==-1) {
            if (item.isSelected()) {
                if (isShowAnswer == 1) {
                    if (item.isMulti() == 1) {
                        if (rightAnswer.contains(item.getOptions())) {
                            tvOptions.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        } else {
                            tvOptions.setBackgroundResource(R.drawable.shape_rectangle_red);
                        }
                    } else if (item.isMulti() == 0) {
                        tvOptions.setBackgroundResource(R.drawable.shape_rectangle_blue);
                    } else {
                        tvOptions.setBackgroundResource(R.drawable.shape_rectangle_red);
                    }
                } else {
                    tvOptions.setBackgroundResource(R.drawable.shape_rectangle_blue);
                }
                tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                if (isShowAnswer == 1) {
                    if (item.isMulti() == 1) {
                        tvOptions.setBackgroundResource(R.drawable.shape_rectangle_red);
                        tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else if (item.isMulti() == 0) {
                        if (rightAnswer.contains(item.getOptions())) {
                            tvOptions.setBackgroundResource(R.drawable.shape_rectangle_blue);
                            tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            tvOptions.setBackgroundResource(R.drawable.shape_rectangle_gray);
                            tvOptions.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                    } else {
                        tvOptions.setBackgroundResource(R.drawable.shape_rectangle_red);
                        tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                } else {
                    tvOptions.setBackgroundResource(R.drawable.shape_rectangle_gray);
                    tvOptions.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            }
        }

    }
}
