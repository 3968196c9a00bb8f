/*
 * Shows an HTML text passed in through the intent in one TextView, under a navigation bar titled
 * with the passed title. The content and titleName fields are filled as intent data, and
 * tvAnalysis is set by the matching view-binding class. initView turns the content into styled
 * text, with MImageGetter and MyTagHandler supplied for images and extra tags, and makes links in
 * it tappable. initTitle recolours the base navigation bar.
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

public class TrialspeechDetailsActivity extends BaseGActivity {
    @BindView(R.id.tvAnalysis)
    TextView tvAnalysis;
    @IntentData
    String content;

    @IntentData
    String titleName;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this,true);
        return R.layout.activity_trialspeech_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Null or empty content leaves this empty string, so the view is given empty text instead
        // of a null source.
        String ss = "";
        if(!TextUtils.isEmpty(content)){
            // Html.fromHtml understands <u>, so the underline style span is rewritten into it.
            // Only its own closing span becomes </u>; other spans are kept.
            if(content.contains("<span style=\"text-decoration: underline;\">")){
                ss = CommonUtil.underlineSpansToU(content);
            }
            else {
                ss = content;
            }
        }
        // The three-argument Html.fromHtml passes each image source to the image getter and each
        // tag it does not know itself to the tag handler; both helpers get this view and activity.
        tvAnalysis.setText(Html.fromHtml(ss, new MImageGetter(tvAnalysis, getBaseActivity()),
                new MyTagHandler(getBaseActivity())));
        // Without LinkMovementMethod, links in the parsed text would show as styled text but
        // ignore taps.
        tvAnalysis.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initTitle() {
        // The bar gets its title from the intent, then its background, title text colour and back
        // icon are replaced with resources from this app.
        DefaultNavigationBar bar = initTitle(titleName);
        bar.getRl().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        bar.getTitle().setTextColor(getResources().getColor(R.color.c_fff));
        bar.getLeftIcon().setImageResource(R.mipmap.iv_back_white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
