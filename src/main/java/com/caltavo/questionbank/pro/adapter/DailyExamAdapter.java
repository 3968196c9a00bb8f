/*
 * Binds one answer option of a daily-exam question. The option label and the option text are each
 * rendered from HTML with the app's image getter and tag handler. The label's background and text
 * color are then picked from whether the option is selected, whether answers are revealed, the
 * item's isMulti value and the rightAnswer string. The type field picks one of two drawable sets:
 * 0 uses the round 20dp drawables, and 1 or -1 use the rectangle shapes. For any other type the
 * label keeps whatever background and color the view already had. setIsShowAnswer flips the whole
 * list into reveal mode by rebinding every row.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.radish.baselibrary.utils.LogUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.DailyExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class DailyExamAdapter extends BaseQuickAdapter<DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean, MyBaseViewHolder> {

    /**
     * In the type 0 branch this is compared to the option label with equals, and in type 1/-1 with
     * contains. So with rightAnswer "AC", options "A" and "C" both count as right in type 1/-1,
     * but neither does in type 0.
     */
    private String rightAnswer;
    private int status;
    private int type;
    /**
     * Only the value 1 shows right/wrong coloring. Any other value, including the default 0, just
     * marks selected options blue and the rest gray.
     */
    private int isShowAnswer;
    /**
     * Overwritten at the start of each bind, so no value carries from one row to the next.
     */
    private String optionStr;
    public DailyExamAdapter(String rightAnswer, int status,int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.status = status;
        this.type=type;
        // Taps on the label, the option text or the whole row are routed to the host's child-click
        // listener rather than an item click.
        addChildClickViewIds(R.id.tvOptionsItem,R.id.tvOptionsItemContent,R.id.llOptions);
    }
    /**
     * The new mode only shows after a rebind, hence the full notifyDataSetChanged instead of a
     * per-item update.
     */
    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(MyBaseViewHolder helper, DailyExamEntity.DataBean.QuestionListBean.QuestionAnswerListBean item) {

        TextView tvOptions = helper.getView(R.id.tvOptionsItem);
        tvOptions.setText(Html.fromHtml(item.getOptions(),new MImageGetter(tvOptions,getContext()),new MyTagHandler(getContext())));
        // Without LinkMovementMethod, link spans produced by Html.fromHtml would not respond to
        // taps.
        tvOptions.setMovementMethod(LinkMovementMethod.getInstance());

        // An underline span becomes <u> and only its own </span> becomes </u>, so
        // <p><span style="text-decoration: underline;">x</span></p> gives <u>x</u>. <p> wrappers
        // are removed either way, because Html.fromHtml adds paragraph breaks for them.
        if (item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")){
            optionStr=CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>","").replace("</p>","");
        }else if (item.getOptionDetails().contains("<p>")){
            optionStr=item.getOptionDetails().replace("<p>","").replace("</p>","");
        }else {
            optionStr=item.getOptionDetails();
        }
        LogUtils.e(optionStr+"===");
        TextView tvContent=helper.getView(R.id.tvOptionsItemContent);
        // A new MImageGetter is bound to this TextView on each call so images load into the row
        // being bound now.
        tvContent.setText(Html.fromHtml(optionStr,new MImageGetter(tvContent,getContext()),new MyTagHandler(getContext())));
        LogUtils.e(tvContent.getText().toString()+"===content");
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Round-drawable styling. Example: isShowAnswer 1, isMulti 1, rightAnswer "B". If "B" is
        // selected it turns blue, a selected "C" turns red, and an unselected "D" also turns red.
        if (type==0) {
            // Every selected option gets white text, and only the background depends on reveal
            // mode and isMulti.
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
                // In reveal mode with isMulti 0, an unselected option turns blue only when it
                // equals rightAnswer; otherwise it gets the gray stroke and gray3 text.
                if (isShowAnswer == 1) {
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
