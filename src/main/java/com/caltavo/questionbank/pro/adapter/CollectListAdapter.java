/*
 * Lists collected questions, each row starting with a red rounded tag holding the question's type
 * name, followed by a preview of the stem built from its HTML. The type name is looked up on every
 * bind in a JSON type table kept in SharedPreferences and parsed with Gson. Taps on the two
 * registered child views are reported through the adapter's child-click listener.
 */
package com.caltavo.questionbank.pro.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.CollectEntity;
import com.caltavo.questionbank.pro.entity.GetAllTypeEntity;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.util.RadiusBgSpan;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/**
 * 收藏错题适配器
 */
public class CollectListAdapter extends BaseQuickAdapter<CollectEntity.DataBean.UserCollectVoListBean, MyBaseViewHolder> {

    /**
     * Shared across binds and rewritten at the start of each convert call.
     */
    String typeName;


    public CollectListAdapter() {
        super(R.layout.item_collection_list);
        addChildClickViewIds(R.id.llButton, R.id.llCollect);
    }


    @Override
    protected void convert(MyBaseViewHolder helper, CollectEntity.DataBean.UserCollectVoListBean item) {
        // The type table is read and parsed again each time a row is bound, so a change to the
        // stored JSON shows on the next bind.
        String json = SharedPreferencesHelper.getTypeEntity();
        GetAllTypeEntity typeEntity = new Gson().fromJson(json, GetAllTypeEntity.class);
        // No break, so the last matching entry wins. typeName is reset first, so a row whose type
        // matches nothing shows an empty name.
        typeName = "";
        for (int i = 0; i < typeEntity.getData().getData().size(); i++) {
            if (item.getType() == typeEntity.getData().getData().get(i).getIntValue()) {
                typeName = typeEntity.getData().getData().get(i).getDataName();
            }
        }
        // Stays empty when the stem is null or empty, so such a row shows only the type tag.
        String replace = "";
        if (!TextUtils.isEmpty(item.getQuestionStem())) {
            // Each complete <img ...> tag becomes 【图片】. String.replace removes every
            // copy of the matched tag text, so identical duplicates go at once.
            if (item.getQuestionStem().contains("<img")) {
                String substring1 = item.getQuestionStem().substring(item.getQuestionStem().indexOf("<img"));
                String substring = substring1.substring(0, substring1.indexOf(">") + 1);
                replace = item.getQuestionStem().replace(substring, "【图片】");
                // The loop runs while some "<img" is still followed by a '>'; e.g. "a<img
                // src=1>b<img src=2>" becomes "a【图片】b<img src=2>" after the first step and
                // "a【图片】b【图片】" after one loop pass.
                while (replace.contains("<img") && replace.indexOf(">", replace.indexOf("<img")) >= 0) {
                    String substring2 = replace.substring(replace.indexOf("<img"));
                    String replace1 = substring2.substring(0, substring2.indexOf(">") + 1);
                    replace = replace.replace(replace1, "【图片】");
                }
            } else if (item.getQuestionStem().contains("<p")) {
                replace = item.getQuestionStem().replace("<p>", "").replace("</p>", "");
                if (replace.contains("<img")) {
                    String substring1 = replace.substring(replace.indexOf("<img"));
                    String substring = substring1.substring(0, substring1.indexOf(">") + 1);
                    replace = replace.replace(substring, "【图片】");
                    while (replace.contains("<img") && replace.indexOf(">", replace.indexOf("<img")) >= 0) {
                        String substring2 = replace.substring(replace.indexOf("<img"));
                        String replace1 = substring2.substring(0, substring2.indexOf(">") + 1);
                        replace = replace.replace(replace1, "【图片】");
                    }
                }
            } else {
                replace = item.getQuestionStem();
            }
        }
        LogUtils.e(replace);
        TextView tvContent = helper.getView(R.id.tvContent);
        RadiusBgSpan radiusBgSpan = new RadiusBgSpan(getContext().getResources().getColor(R.color.c_FF4949), getContext().getResources().getColor(R.color.white), 8);
        // Two spaces pad each side of the type name so the rounded background reaches past the
        // text; the stem goes through Html.fromHtml to drop its remaining tags before it is
        // formatted into the row text.
        SpanUtils.with(tvContent)
                .append(String.format("  %s  ", typeName))
                .setFontSize(12, true)
                .setSpans(radiusBgSpan)
                .append(String.format("   %s", Html.fromHtml(replace, new MImageGetter(tvContent, getContext()), new MyTagHandler(getContext()))))
                .setFontSize(16, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();
    }
}
