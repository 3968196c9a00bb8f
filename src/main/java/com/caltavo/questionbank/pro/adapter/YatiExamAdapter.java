/*
 * Renders the selectable answer options of a question during an exam and recolours them once the
 * answers are revealed. Each row shows the option letter and its HTML detail text. The background
 * and text colour come from the row's selected flag, isShowAnswer, the item's isMulti value and
 * the question type. Types 0 and 29 match rightAnswer exactly, while types -1 and 1 test whether
 * rightAnswer contains the option. The host toggles the reveal through setIsShowAnswer and
 * receives taps through the child click ids registered in the constructor.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.YatiExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class YatiExamAdapter extends BaseQuickAdapter<YatiExamEntity. DataBean.ListBean.QuestionAnswerListBean, MyBaseViewHolder> {

    private int isShowAnswer;
    /**
     * Scratch holder for the cleaned detail HTML of the row being bound; it is overwritten on
     * every convert.
     */
    private String optionStr;
    private String rightAnswer;
    private int status;
    private int type;

    public YatiExamAdapter(String rightAnswer, int status, int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.status = status;
        this.type = type;
        // A touch on the option letter, the detail text or the whole option row reaches the host's
        // child click listener, so the host can react to any of the three.
        addChildClickViewIds(R.id.tvOptionsItem,R.id.tvOptionsItemContent,R.id.llOptions);
    }

    /**
     * Any value other than 1 hides the answer colouring; notifyDataSetChanged rebinds every row,
     * so all options pick up the new state at once.
     */
    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(MyBaseViewHolder helper,YatiExamEntity. DataBean.ListBean.QuestionAnswerListBean item) {
        TextView tvOptionsItem = helper.getView(R.id.tvOptionsItem);
        // Type 29 hides the option letter behind blank spaces; other types render it as HTML with
        // clickable links.
        if(type == 29 ){
            tvOptionsItem.setText("   ");
        }else {
            tvOptionsItem.setText(Html.fromHtml(item.getOptions(), new MImageGetter(tvOptionsItem, getContext()), new MyTagHandler(getContext())));
            tvOptionsItem.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Turn underline spans into <u> tags and strip paragraph tags before rendering
        if(item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")){
            // Paragraph tags are removed after the underline conversion, so Html.fromHtml adds no
            // paragraph spacing.
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>","").replace("</p>","");
        }else if(item.getOptionDetails().contains("<p>")){
            optionStr = item.getOptionDetails().replace("<p>","").replace("</p>","");
        }
        else {
            optionStr = item.getOptionDetails();
        }
        TextView tvOptionsItemContent = helper.getView(R.id.tvOptionsItemContent);
        tvOptionsItemContent.setText(Html.fromHtml(optionStr, new MImageGetter(tvOptionsItemContent, getContext()), new MyTagHandler(getContext())));
        tvOptionsItemContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Types other than 0, 29, -1 and 1 match no case and leave the option letter's colours
        // unchanged.
        switch (type) {
            case 0:
            case 29:
                // A selected option always gets ic_solid_20dp_4b94f6 while the answers are hidden.
                // Once they are revealed, isMulti 1 keeps 4b94f6 only when the option equals
                // rightAnswer and uses ff3939 otherwise. isMulti 0 keeps 4b94f6, and any other
                // isMulti value uses ff3939. The text is white in every selected case.
                if (item.isSelected()) {
                    if (isShowAnswer == 1) {
                        if (item.isMulti()==1) {
                            if (rightAnswer.equals(item.getOptions())) {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                            } else {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            }
                        }
                        else if (item.isMulti()==0){
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);

                        }
                        else tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                    }
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    // An unselected option with the answers revealed gets ff3939 when isMulti is 1
                    // or any value other than 0. With isMulti 0 it is highlighted only if it is
                    // the right answer. Example with isMulti 0 and rightAnswer "B": an unselected
                    // B gets 4b94f6 with white text, and an unselected D keeps the d1d1d1 stroke
                    // with gray3 text.
                    if (isShowAnswer == 1) {
                        if (item.isMulti()==1){
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        }else if (item.isMulti()==0){
                            if (rightAnswer.equals(item.getOptions())) {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                            } else {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                            }
                        }

                        else {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        }

                    } else {
                        // While the answers are hidden, unselected options always get the stroke
                        // with gray3 text, which also resets colours left on a reused holder.
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
                break;
            // This is the same decision tree with the shape_rectangle drawables, but rightAnswer
            // is tested with contains. With rightAnswer "AC" and isMulti 1, a selected A or C gets
            // shape_rectangle_blue after the reveal and a selected B gets shape_rectangle_red.
            case -1:
            case 1:
                if (item.isSelected()) {
                    if (isShowAnswer == 1) {
                        if (item.isMulti()==1) {
                            if (rightAnswer.contains(item.getOptions())) {
                                tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                            } else {
                                tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                            }
                        }
                        else if (item.isMulti()==0){
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);

                        }
                        else tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                    }
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    if (isShowAnswer == 1) {
                        if (item.isMulti()==1){
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        }else if (item.isMulti()==0){
                            if (rightAnswer.contains(item.getOptions())) {
                                tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                            } else {
                                tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                            }
                        }
                        else {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                        }

                    } else {
                        tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                        tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
                break;
        }

    }

}
