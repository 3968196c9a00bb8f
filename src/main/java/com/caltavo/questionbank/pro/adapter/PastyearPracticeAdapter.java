/*
 * Renders the options of one practice question, each as a letter view and an HTML content view.
 * The letter view is coloured from whether the option is selected, whether answers are shown, the
 * option's isMulti value and the correct answer string given at construction. The question type
 * given at construction decides the look: 0 and 29 use the round drawables and compare the answer
 * with equals, while 1 and -1 use the rectangle drawables and compare with contains. The host
 * turns answer display on for all rows through setIsShowAnswer.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.PastyearPracticeEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class PastyearPracticeAdapter extends BaseQuickAdapter<PastyearPracticeEntity.DataBean.ListBean.QuestionAnswerListBean, MyBaseViewHolder> {

    /**
     * Scratch value rewritten on every bind; it only carries the cleaned content between two steps
     * of one convert call.
     */
    private String optionStr;
    private String rightAnswer;
    private int status;
    private int type;

    /**
     * Only the value 1 counts as showing answers. It starts at 0, so rows bind in plain selected
     * or unselected style until the host calls setIsShowAnswer.
     */
    private int isShowAnswer;
    public PastyearPracticeAdapter(String rightAnswer, int status, int type) {
        super(R.layout.item_exam_options);
        this.rightAnswer = rightAnswer;
        this.status = status;
        this.type = type;
        // Taps on the letter, the content and the whole option row are all delivered to the host
        // as child clicks.
        addChildClickViewIds(R.id.tvOptionsItem,R.id.tvOptionsItemContent,R.id.llOptions);
    }

    /**
     * Every row is refreshed, since each row's colours depend on this flag.
     */
    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder holder, PastyearPracticeEntity.DataBean.ListBean.QuestionAnswerListBean item) {
        TextView tvOptionsItem = holder.getView(R.id.tvOptionsItem);
        // Type 29 replaces the option letter with three spaces, so only the background marks the
        // row.
        if (type==29){
            tvOptionsItem.setText("   ");
        }else {
            // The letter string is parsed as HTML with the project's image getter and tag handler,
            // and the link movement method makes links inside it respond to taps.
            tvOptionsItem.setText(Html.fromHtml(item.getOptions(), new MImageGetter(tvOptionsItem, getContext()), new MyTagHandler(getContext())));
            tvOptionsItem.setMovementMethod(LinkMovementMethod.getInstance());
        }


        // Only the first matching branch applies. An underline span becomes <u>, and only its own
        // </span> becomes </u>. <p> tags are removed in both branches.
        if (item.getOptionDetails().contains("<span style=\"text-decoration: underline;\">")) {
            optionStr = CommonUtil.underlineSpansToU(item.getOptionDetails()).replace("<p>","").replace("</p>","");
        }else if(item.getOptionDetails().contains("<p>")){
            optionStr = item.getOptionDetails().replace("<p>","").replace("</p>","");
        } else {
            optionStr = item.getOptionDetails();
        }
        TextView tvOptionsItemContent = holder.getView(R.id.tvOptionsItemContent);

        // The content gets the same HTML treatment as the letter, so images and links in the
        // option text render and respond to taps.
        tvOptionsItemContent.setText(Html.fromHtml(optionStr, new MImageGetter(tvOptionsItemContent, getContext()), new MyTagHandler(getContext())));
        tvOptionsItemContent.setMovementMethod(LinkMovementMethod.getInstance());
            // Types other than 0, 29, 1 and -1 match neither branch, so the letter view keeps the
            // background and text colour from an earlier binding.
            if (type == 0 || type == 29) {
                // A selected row always ends with white text. With answers hidden it takes the
                // 4b94f6 drawable. With answers shown, isMulti 1 takes that drawable only when
                // rightAnswer equals the letter and the ff3939 drawable otherwise, isMulti 0
                // always takes the 4b94f6 one, and any other isMulti value takes the ff3939 one.
                if (item.isSelected()) {
                    if (isShowAnswer == 1) {
                        if (item.isMulti()==1){
                            if (rightAnswer.equals(item.getOptions())) {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                            } else {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                            }
                        }else if (item.isMulti()==0){
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                        }else {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                        }


                    }else {
                        tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_4b94f6);
                    }
                    tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                        // With answers shown, an unselected row takes the ff3939 drawable for
                        // every isMulti value except 0. For isMulti 0 it is highlighted only when
                        // rightAnswer equals the letter; otherwise it keeps the outlined grey
                        // style that is also used when answers are hidden.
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
                            }else {
                                tvOptionsItem.setBackgroundResource(R.drawable.ic_solid_20dp_ff3939);
                                tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                            }
                        } else {
                            tvOptionsItem.setBackgroundResource(R.drawable.ic_stroke_20dp_d1d1d1);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                }
            } else if (type == 1||type==-1) {
                if (item.isSelected()) {
                    if (isShowAnswer == 1) {
                        if (item.isMulti()==1){
                            if (rightAnswer.contains(item.getOptions())) {
                                tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                            } else {
                                tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                            }
                        }else if (item.isMulti()==0){
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        }else {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                        }
                   }else {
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
                           }else {
                               tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_red);
                               tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.white));
                           }
                        }else {
                            tvOptionsItem.setBackgroundResource(R.drawable.shape_rectangle_gray);
                            tvOptionsItem.setTextColor(getContext().getResources().getColor(R.color.gray3));
                        }
                }
        }
    }

}
