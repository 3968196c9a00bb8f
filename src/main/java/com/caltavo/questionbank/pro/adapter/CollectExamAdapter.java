/*
 * Renders the options of one collected question as a letter label plus option text, both parsed
 * from HTML, colouring the label to show selection and, once answers are revealed, right or wrong.
 * The host supplies the correct answer, a status and the question type when it builds the adapter,
 * then calls setIsShowAnswer to redraw every row with answers revealed or hidden. Types 0 and 29
 * use round labels and compare the correct answer to an option as a whole string; types 1 and -1
 * use square labels and only need the option to be contained in the correct answer.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.CollectEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/**
 * 收藏的错题练习
 */
public class CollectExamAdapter extends BaseQuickAdapter<CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean, MyBaseViewHolder> {

    private String rightAnswer;
    private int status;
    /**
     * Question type; only 0, 29, 1 and -1 get label colours, and 29 also blanks the label text.
     */
    private int type;
    private int isShowAnswer;   //题目是否显示答案，0为不显示，1为显示
    /**
     * Scratch field overwritten on every bind, so it only holds the text of the row bound last.
     */
    private String optionStr;


    /**
     * The three registered views report taps through the adapter's child-click listener, so the
     * host can react to a tap on the label, the text or the whole option row.
     */
    public CollectExamAdapter(String rightAnswer, int status, int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.status = status;
        this.type = type;
        addChildClickViewIds(R.id.tvOptionsItem, R.id.tvOptionsItemContent,R.id.llOptions);
    }

    /**
     * Every row is refreshed because the colour rules in convert read this flag for all options at
     * once.
     */
    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CollectEntity.DataBean.UserCollectVoListBean.QuestionAnswerListBean item) {

        final TextView tvAnswer = helper.getView(R.id.tvOptionsItem);
        // Type 29 shows a blank label of three spaces instead of the option letter; the label
        // still gets its background below.
        if (type == 29) {
            tvAnswer.setText("   ");
        } else {
            tvAnswer.setText(Html.fromHtml(item.getOptions(), new MImageGetter(tvAnswer, getContext()), new MyTagHandler(getContext())));
            tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Text with an underline span also has its <p> tags stripped, and only the
        // underline's own </span> becomes </u>.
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

        // Colour rules for types 0 and 29. With answers hidden, a selected option is blue and
        // every other option grey outlined. With answers shown the result hinges on isMulti: 1
        // makes a selected option blue only if it equals rightAnswer, else red, and an unselected
        // one red; 0 makes a selected option blue and an unselected one blue only if it is the
        // right answer, else grey; any other value gives red either way.
        if (type == 0 || type == 29) {
            if (item.isSelected()) {
                if (isShowAnswer == 1) { // 显示答案
                    if (item.isMulti() == 1) {
                        if (rightAnswer.equals(item.getOptions())) {
                            tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);  // 用户选择正确
                        } else {
                            tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);  // 用户选择错误
                        }
                    } else if (item.isMulti() == 0) {
                        tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);   // 用户选择正确
                    } else {
                        tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);   // 用户选择错误
                    }
                } else { // 不显示，点击后变蓝
                    tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                }
                // Each selected option gets white text, whatever background was chosen above.
                tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                if (isShowAnswer == 1) { // 显示答案
                    if (item.isMulti() == 1) {
                        tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else if (item.isMulti() == 0) {
                        if (rightAnswer.equals(item.getOptions())) {
                            tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                            tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            tvAnswer.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                            tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                    } else {
                        tvAnswer.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                } else { // 不显示
                    tvAnswer.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            }
        } else if (type == 1 || type == -1) {
            if (item.isSelected()) {// 判断是否被选择
                if (isShowAnswer == 1) { // 显示答案
                    if (item.isMulti() == 1) {
                        if (rightAnswer.contains(item.getOptions())) {
                            tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        } else {
                            tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_red);
                        }
                    } else if (item.isMulti() == 0) {
                        tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_blue);
                    } else {
                        tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_red);
                    }
                } else {
                    tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_blue);
                }
                tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
            } else { // 没有被用户选择
                if (isShowAnswer == 1) { // 显示
                    if (item.isMulti() == 1) {
                        tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_red);
                        tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else if (item.isMulti() == 0) {
                        if (rightAnswer.contains(item.getOptions())) {
                            tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_blue);
                            tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_gray);
                            tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                    } else {
                        tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_red);
                        tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                } else { // 不显示
                    tvAnswer.setBackgroundResource(R.drawable.shape_rectangle_gray);
                    tvAnswer.setTextColor(getContext().getResources().getColor(R.color.gray3));
                }
            }
        }
    }
}
