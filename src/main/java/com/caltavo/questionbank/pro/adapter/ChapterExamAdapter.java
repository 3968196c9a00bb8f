/*
 * Binds one answer option per row: the text from getOptions goes into the label view and the HTML
 * detail goes into the content view. The label is then colored from the question type, the row's
 * selected flag, the reveal flag and the item's isMulti value. The constructor fixes the correct
 * answer and the type, and setIsShowAnswer flips reveal mode and rebinds every row. Taps on the
 * label, the content and the row container reach the listener registered on the base adapter as
 * child clicks.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.ChapterExamEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class ChapterExamAdapter extends BaseQuickAdapter<ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean, MyBaseViewHolder> {

    /**
     * Holds the detail HTML of the row being bound; every convert call overwrites it before use,
     * so nothing carries over from one row to the next.
     */
    private String optionStr;
    /**
     * Chooses how the label is colored: 0 and 29 use round solid or stroked drawables, and 1 and
     * -1 use rectangle drawables. Any other value leaves the label's background and text color as
     * they were.
     */
    private int type;
    /**
     * Compared with equals for types 0 and 29 but with contains for types 1 and -1, so for the
     * latter one string can mark several options; for example "AC" contains "C", so option "C"
     * counts as correct.
     */
    private String rightAnswer;
    /**
     * Only the value 1 switches on answer coloring; the field stays 0 until setIsShowAnswer is
     * called.
     */
    private int isShowAnswer;

    public ChapterExamAdapter(String rightAnswer, int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.type = type;
        // Without these ids, taps on the label, the content and the whole row would not reach the
        // child-click listener.
        addChildClickViewIds(R.id.tvOptionsItem, R.id.tvOptionsItemContent, R.id.llOptions);
    }

    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        // A full rebind is needed because the reveal flag changes the colors of every row, not
        // just one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ChapterExamEntity.DataBean.ListBean.QuestionAnswerListBean item) {
        TextView item_options = helper.getView(R.id.tvOptionsItem);
        // Type 29 shows three spaces instead of the option text, yet its coloring below still
        // compares getOptions with the correct answer.
        if (type == 29) {
            item_options.setText("   ");
        } else {
            item_options.setText(Html.fromHtml(item.getOptions(), new MImageGetter(item_options, getContext()), new MyTagHandler(getContext())));
            // LinkMovementMethod makes links in the rendered HTML respond to taps; the content
            // view gets the same setting below.
            item_options.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A null getOptionDetails() throws here. Underline spans become <u> (only their own
        // </span> becomes </u>), and <p> tags are removed in both branches.
        if (item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")) {
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>", "").replace("</p>", "");
        } else if (item.getOptionDetails().contains("<p>")) {
            optionStr = item.getOptionDetails().replace("<p>", "").replace("</p>", "");
        } else {
            optionStr = item.getOptionDetails();
        }

        TextView item_optionsContent = helper.getView(R.id.tvOptionsItemContent);
        item_optionsContent.setText(Html.fromHtml(optionStr, new MImageGetter(item_optionsContent, getContext()), new MyTagHandler(getContext())));
        item_optionsContent.setMovementMethod(LinkMovementMethod.getInstance());

        switch (type) {
            case 0:
            case 29:
                //单选 多选 共用选项
                if (item.isSelected()) {
                    // Selected and revealed: with isMulti 1 the label gets the 4b94f6 drawable
                    // when its option equals the correct answer and the ff3939 drawable otherwise.
                    // With isMulti 0 it gets 4b94f6 whatever the answer, and any other isMulti
                    // gives ff3939. For example, option "B" with rightAnswer "B" gets 4b94f6, but
                    // with rightAnswer "AB" equals fails and it gets ff3939.
                    if (isShowAnswer == 1) {
                        if (item.isMulti() == 1) {//判断是否多选
                            if (rightAnswer.equals(item.getOptions())) {//正确答案
                                item_options.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                                item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                            } else {//不是正确答案
                                item_options.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                                item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                            }
                        } else if (item.isMulti() == 0) {//判断是否多选
                            item_options.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                            item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            item_options.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                        }
                    } else {
                        // Before reveal, every selected option gets the 4b94f6 drawable with white
                        // text.
                        item_options.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                } else {
                    // Unselected and revealed: isMulti 1 and unknown values give ff3939. Under
                    // isMulti 0 the correct option gets 4b94f6, and the rest get the d1d1d1 stroke
                    // with gray text.
                    if (isShowAnswer == 1) {
                        if (item.isMulti() == 1) {//判断是否多选
                            item_options.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else if (item.isMulti() == 0) {//判断是否多选
                            if (rightAnswer.equals(item.getOptions())) {//正确答案
                                item_options.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                                item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                            } else {//不是正确答案
                                item_options.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                                item_options.setTextColor(getContext().getResources().getColor(R.color.gray3));
                            }
                        } else {
                            item_options.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                        }
                    } else {
                        item_options.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                        item_options.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
                break;
            // Same decision tree as the branch above, but with rectangle drawables and a contains
            // test on the correct answer.
            case 1:
            case -1:
                if (item.isSelected()) {
                    if (isShowAnswer == 1) {
                        if (item.isMulti() == 1) {
                            // A substring test: with rightAnswer "AC", option "C" turns blue and
                            // option "D" turns red.
                            if (rightAnswer.contains(item.getOptions())) {
                                item_options.setBackgroundResource(R.drawable.shape_rectangle_blue);
                            } else {
                                item_options.setBackgroundResource(R.drawable.shape_rectangle_red);
                            }
                        } else if (item.isMulti() == 0) {
                            item_options.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        } else {
                            item_options.setBackgroundResource(R.drawable.shape_rectangle_red);
                        }
                    } else {
                        item_options.setBackgroundResource(R.drawable.shape_rectangle_blue);
                    }
                    // White text is set once here for every selected branch instead of in each
                    // one.
                    item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    if (isShowAnswer == 1) {
                        if (item.isMulti() == 1) {//判断是否多选
                            item_options.setBackgroundResource(R.drawable.shape_rectangle_red);
                            item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else if (item.isMulti() == 0) {//判断是否多选
                            // Under isMulti 0 every unselected option contained in the answer
                            // string turns blue, so several rows can be highlighted at once.
                            if (rightAnswer.contains(item.getOptions())) {//正确答案
                                item_options.setBackgroundResource(R.drawable.shape_rectangle_blue);
                                item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                            } else {//不是正确答案
                                item_options.setBackgroundResource(R.drawable.shape_rectangle_gray);
                                item_options.setTextColor(getContext().getResources().getColor(R.color.gray3));
                            }
                        } else {
                            item_options.setBackgroundResource(R.drawable.shape_rectangle_red);
                            item_options.setTextColor(getContext().getResources().getColor(R.color.white));
                        }
                    } else {
                        // Unselected without reveal shows the gray rectangle with gray text.
                        item_options.setBackgroundResource(R.drawable.shape_rectangle_gray);
                        item_options.setTextColor(getContext().getResources().getColor(R.color.gray3));
                    }
                }
                break;
        }
    }
}
