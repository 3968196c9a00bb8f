/*
 * Renders the answer options of one mock exam question. For each option it builds a label from the
 * option's HTML and a body from its detail HTML, then sets a background and text color on the
 * label. The colors depend on the question type given at construction and on isShowAnswer, which
 * is set later through setIsShowAnswer. They also depend on each item's isSelected and isMulti
 * values compared with rightAnswer. Types 0 and 29 use round drawables and exact matching, while
 * types 1 and -1 use rectangles and substring matching.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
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

public class MockExamAdapter extends BaseQuickAdapter<MockExamEntity.DataBean.ListBean.QuestionAnswerListBean, MyBaseViewHolder> {
    private int type;
    private int status;
    /**
     * optionStr is scratch space that every bind overwrites; it is not per-row state.
     */
    private String optionStr;
    private String rightAnswer;
    /**
     * Defaults to 0, so no correct or wrong coloring appears until setIsShowAnswer(1) is called.
     */
    private int isShowAnswer;

    public MockExamAdapter(String rightAnswer, int status, int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.status = status;
        this.type = type;
        // Registers the label, the body and the option row so that the adapter's child-click
        // listener receives taps on any of them.
        addChildClickViewIds(R.id.tvOptionsItem, R.id.tvOptionsItemContent, R.id.llOptions);
    }

    /**
     * Stores the show-answer flag and redraws every row, because convert reads the flag when it
     * colors each label.
     */
    public void setIsShowAnswer(int type) {
        this.isShowAnswer = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder holder, final MockExamEntity.DataBean.ListBean.QuestionAnswerListBean item) {
        TextView tvOptionsItem = holder.getView(R.id.tvOptionsItem);
        // For type 29 the label is three spaces, which hides the option letter while the colored
        // background still shows.
        if (type == 29) {
            tvOptionsItem.setText("   ");
        } else {
            tvOptionsItem.setText(Html.fromHtml(item.getOptions(), new MImageGetter(tvOptionsItem, getContext()), new MyTagHandler(getContext())));
            tvOptionsItem.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // An underline span becomes <u>, and only its own </span> becomes </u>. <p> tags are
        // removed in both branches.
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

        // Any type other than 0, 29, 1 or -1 sets no background or text color here, so the label
        // keeps whatever it had before.
        if (type == 0 || type == 29) {
            if (item.isSelected()) {
                // With answers shown, a selected option with isMulti 1 is blue only if its option
                // string equals rightAnswer. A selected option with isMulti 0 is always blue, and
                // any other isMulti value is red. For example, rightAnswer "B" with "C" selected
                // and isMulti 1 gives red.
                if(isShowAnswer==1){
                    if (item.isMulti() == 1) {
                        if (rightAnswer.equals(item.getOptions())) {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        }
                    } else {
                        if (item.isMulti() == 0) {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        }
                    }
                }else {
                    // Without answers shown, only selection matters: a selected option is blue,
                    // and an unselected one gets the gray stroke.
                    tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                }
                // Every selected option gets white text, whatever its background.
                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
            } else  {
                // With answers shown, an unselected option is red for isMulti 1. For isMulti 0 it
                // is blue when it equals rightAnswer and gray otherwise. Any other isMulti value
                // makes it red.
                if(isShowAnswer==1){
                    if (item.isMulti() == 1) {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        if (item.isMulti() == 0) {
                            if (rightAnswer.equals(item.getOptions())) {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                            } else {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                            }
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        }
                    }
                }else {
                    tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }

            }
        } else if (type == 1 || type == -1) {
            if (item.isSelected()) {
                if(isShowAnswer==1){
                    if (item.isMulti() == 1) {
                        if (rightAnswer.contains(item.getOptions())) {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                        }
                    } else {
                        if (item.isMulti() == 0) {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                        }
                    }
                }else {
                    tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                }
                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
            } else  {
                if(isShowAnswer==1){
                    if (item.isMulti() == 1) {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        if (item.isMulti() == 0) {
                            if (rightAnswer.contains(item.getOptions())) {
                                tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                            } else {
                                tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                            }
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        }
                    }
                }else {
                    tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }

            }
        }
    }
}
