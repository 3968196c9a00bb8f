/*
 * Shows a title and an HTML body, both taken from annotated fields, under a fixed navigation-bar
 * title. Underline spans are converted before parsing, and links in the parsed text are made
 * tappable.
 */
package com.caltavo.questionbank.pro.activity;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;
import com.caltavo.questionbank.util.StatusBarUtils;

public class StructureDetailsActivity extends BaseGActivity {

    @IntentData
    String title;
    @IntentData
    String content;


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAnalysis)
    TextView tvAnalysis;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, true);
        return R.layout.activity_structure_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The page heading comes from the title field. The navigation bar uses a fixed string
        // instead.
        tvTitle.setText(title);
        String newContent = "";
        if (!TextUtils.isEmpty(content)) {
            // The swap only runs when the underline span is present. Then only the underline
            // spans' own </span> become </u>. A null or empty extra leaves an empty string.
            newContent = content.contains("<span style=\"text-decoration: underline;\">") ? CommonUtil.underlineSpansToU(content) : content;
        }
        // fromHtml sends image tags to MImageGetter and unhandled tags to MyTagHandler.
        // LinkMovementMethod makes the resulting link spans respond to taps.
        tvAnalysis.setText(Html.fromHtml(newContent, new MImageGetter(tvAnalysis, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initTitle() {
        // A constant title string, the same for every content shown.
        DefaultNavigationBar navigationBar = initTitle("面试结构化");
        navigationBar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        navigationBar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        navigationBar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initListener() {

    }
}
