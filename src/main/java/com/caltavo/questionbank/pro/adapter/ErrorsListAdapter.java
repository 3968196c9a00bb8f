/*
 * Binds a wrong-question row into a single TextView: a rounded red badge with the question-type
 * name, followed by the question stem. The type name is found by scanning a type dictionary that
 * is stored as JSON in shared preferences. Before rendering, every complete image tag in the stem
 * is replaced with a 【图片】 ("[image]") text placeholder. Only the llButton view is registered for
 * child clicks.
 */
package com.caltavo.questionbank.pro.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.ErrorsEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.util.RadiusBgSpan;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class ErrorsListAdapter extends BaseQuickAdapter<ErrorsEntity.DataBean.UserWrongVoListBean, MyBaseViewHolder> {
    public ErrorsListAdapter() {
        super(R.layout.item_errors_list);
        addChildClickViewIds(R.id.llButton);
    }

    /**
     * Reset to "" at the top of every bind, so a row whose type has no dictionary match shows an
     * empty badge instead of the previous row's name.
     */
    String typeName;
    @Override
    protected void convert(MyBaseViewHolder helper, ErrorsEntity.DataBean.UserWrongVoListBean item) {
        typeName = "";
        // The JSON is parsed again on every bind. If several entries share the item's int value,
        // the last one wins because the loop does not stop at a match.
        GetAllTypeEntity getAllTypeEntity = new Gson().fromJson(SharedPreferencesHelper.getTypeEntity(), GetAllTypeEntity.class);
        for (int i = 0; i < getAllTypeEntity.getData().getData().size(); i++) {
            if (item.getType() == getAllTypeEntity.getData().getData().get(i).getIntValue()){
               typeName= getAllTypeEntity.getData().getData().get(i).getDataName();
            }
        }

        // Replace each complete <img> tag in the question stem with a placeholder text
        String content="";
        if (!TextUtils.isEmpty(item.getQuestionStem())) {
            if (item.getQuestionStem().contains("<img")) {
                // replace swaps every identical copy of the first tag. The loop then handles the
                // remaining distinct tags, e.g. "a<img src=x>b<img src=y>" becomes "a【图片】b【图片】".
                // <p> tags in this branch are left for Html.fromHtml to handle.
                String ss = item.getQuestionStem().substring(item.getQuestionStem().indexOf("<img"));
                String substring = ss.substring(0, ss.indexOf(">") + 1);
                content = item.getQuestionStem().replace(substring, "【图片】");
                // The loop runs only while an <img has a '>' after it. An unterminated trailing
                // <img stays as text and ends the loop.
                while (content.contains("<img") && content.indexOf(">", content.indexOf("<img")) >= 0) {
                    String s = content.substring(content.indexOf("<img"));
                    String substring1 = s.substring(0, s.indexOf(">") + 1);
                    content = content.replace(substring1, "【图片】");
                }
            } else if (item.getQuestionStem().contains("<p")) {
                content = item.getQuestionStem().replace("<p>", "").replace("</p>", "");
                if (content.contains("<img")) {
                    String ss = content.substring(content.indexOf("<img"));
                    String substring = ss.substring(0, ss.indexOf(">") + 1);
                    content = content.replace(substring, "【图片】");
                    while (content.contains("<img") && content.indexOf(">", content.indexOf("<img")) >= 0) {
                        String s = content.substring(content.indexOf("<img"));
                        String substring1 = s.substring(0, s.indexOf(">") + 1);
                        content = content.replace(substring1, "【图片】");
                    }
                }
            } else {
                // A stem with neither marker is used unchanged. A null or empty stem leaves
                // content as "".
                content=item.getQuestionStem();
            }
        }


        TextView tvDes = helper.getView(R.id.tvContent);
        RadiusBgSpan radiusBgSpan=new RadiusBgSpan(getContext().getResources().getColor(R.color.c_FF4949),getContext().getResources().getColor(R.color.white),8);
        // The badge is the type name padded with two spaces each side at 12sp. The stem follows
        // after three spaces at 16sp in #333333. Formatting the Html.fromHtml result with %s turns
        // it into a plain String, so any HTML styling or image spans are lost and only the text
        // reaches the view.
        SpanUtils.with(tvDes)
                .append(String.format("  %s  ",typeName))
                .setFontSize(12,true)
                .setSpans(radiusBgSpan)
                .append(String.format("   %s",Html.fromHtml(content,new MImageGetter(tvDes,getContext()),new MyTagHandler(getContext()))))
                .setFontSize(16,true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

    }
}
