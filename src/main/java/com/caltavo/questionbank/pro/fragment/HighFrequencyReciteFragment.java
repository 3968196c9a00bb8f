/*
 * Shows one high-frequency recite item as a page: an "n/total" position label, the question stem
 * and the answer analysis. The stem and the analysis are both rendered from HTML into TextViews,
 * with an image getter and a custom tag handler. The page index and total come from the arguments
 * that newInstance sets. The item is fetched from the hosting HighFrequencyReciteActivity on every
 * onResume, and initViewData then redraws the views. Static helpers also configure a
 * ProgressWebView for HTML with images and pull the image URLs out of HTML.
 */
package com.caltavo.questionbank.pro.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.radish.baselibrary.web.MyWebViewClient;
import com.radish.baselibrary.web.ProgressWebView;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGLFragment;
import com.caltavo.questionbank.pro.activity.high_recite.HighFrequencyReciteActivity;
import com.caltavo.questionbank.pro.entity.HighFrequencyDetailsEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.ImgJavaScriptinterface;
import com.caltavo.questionbank.util.MImageGetter;
import com.caltavo.questionbank.util.MyTagHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighFrequencyReciteFragment extends BaseGLFragment {
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.pwvContent)
    ProgressWebView pwvContent;

    /**
     * The item on display, replaced from the host activity on each onResume.
     */
    private HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean entity;
    /**
     * Zero-based page index; the label shows this value plus one.
     */
    private int pageFragment;
    private int totalFragment;

    @Override
    protected int initLayout() {
        return R.layout.fragment_high_frequency_recite;
    }

    /**
     * These argument keys must match the ones read back in initView.
     */
    public static HighFrequencyReciteFragment newInstance(int pageFragment, int totalFragment) {
        HighFrequencyReciteFragment highFrequencyReciteFragment = new HighFrequencyReciteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageFragment", pageFragment);
        bundle.putInt("totalFragment", totalFragment);
        highFrequencyReciteFragment.setArguments(bundle);
        return highFrequencyReciteFragment;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Without arguments both values stay 0, so the label reads "1/0".
        if (getArguments() != null) {
            pageFragment = getArguments().getInt("pageFragment");
            totalFragment = getArguments().getInt("totalFragment");
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.a("onResume", pageFragment);
        // The item is fetched on every resume, so each time the page comes back it is redrawn from
        // whatever item the host returns at that moment.
        entity = getExamActivity().getExamItemEntity();
        initViewData();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.a("onPause", pageFragment);
    }

    private void initViewData() {
        // For pageFragment 4 and totalFragment 20 the label reads "5/20". The font size and colour
        // set after the second append apply to the "/20" part.
        SpanUtils.with(tvPosition)
                .append(String.format("%s", pageFragment + 1))
                .append(String.format("/%s", totalFragment))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create();
        // The underline span is rewritten as <u> for Html.fromHtml. Only its own closing </span>
        // becomes </u>.
        String strQuestionStem = TextUtils.isEmpty(entity.getQuestionStem()) ? "" : entity.getQuestionStem();
        if (!TextUtils.isEmpty(entity.getQuestionStem()) && entity.getQuestionStem().contains("<span style=\"text-decoration: underline;\">")) {
            strQuestionStem = CommonUtil.underlineSpansToU(entity.getQuestionStem());
        }
        // Html.fromHtml calls the image getter for each img tag and the tag handler for tags it
        // does not know. LinkMovementMethod makes links in the result tappable.
        tvTitle.setText(Html.fromHtml(strQuestionStem, new MImageGetter(tvTitle, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

        // A missing analysis becomes "", so Html.fromHtml never receives null.
        String strAnswerAnalysis = TextUtils.isEmpty(entity.getAnswerAnalysis()) ? "" : entity.getAnswerAnalysis();
        if (!TextUtils.isEmpty(entity.getAnswerAnalysis()) && entity.getAnswerAnalysis().contains("<span style=\"text-decoration: underline;\">")) {
            strAnswerAnalysis = CommonUtil.underlineSpansToU(entity.getAnswerAnalysis());
        }
        tvContent.setText(Html.fromHtml(strAnswerAnalysis, new MImageGetter(tvContent, getBaseActivity()), new MyTagHandler(getBaseActivity())));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 通用WebView初始化方法
     *
     * @param activity 实例化activity
     * @param webview  WebView实例
     * @param data     数据
     */
    public static void initGeneralWebView(Activity activity, ProgressWebView webview, String data) {
        webview.setWebViewClient(new MyWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(false);

        webview.getSettings().setSavePassword(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setDomStorageEnabled(false);
        webview.getSettings().setDatabaseEnabled(false);
        webview.getSettings().setUserAgentString("learnenglish");
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        final String[] imgUrls = returnImageUrlsFromHtml(data);
        webview.addJavascriptInterface(new ImgJavaScriptinterface(activity, webview, imgUrls), "jsCallJavaObj");
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        HashMap<String, String> headers = new HashMap<>();
        headers.put("device", "android");
        // The prepended script runs on window load and sets each img to full width and automatic
        // height, so images scale to the view's width.
        webview.loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}" +
                "</script>" + data, "text/html", "UTF-8", null);
    }

    /**
     * 查找HTML源码中的所有图片链接地址
     *
     * @param html 解析的HTML源码
     * @return 链接地址列表
     */
    public static String[] returnImageUrlsFromHtml(String html) {

        List<String> imgUrls = new ArrayList<String>();
        // Group 1 captures an optional opening quote and group 2 the src value. The extension list
        // ends with an empty word-boundary alternative, so a src without any of the listed
        // extensions still matches.
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\r\f>]+(.jpg|.bmp|.eps|.gif|.mif|.miff|.png|.tif|.tiff|" +
                ".svg|.wmf|.jpe|.jpeg|.dib|.ico|.tga|.cut|.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);

        while (m.find()) {
            String quote = m.group(1);

            // For an unquoted src the greedy group can run on into later attributes, so only the
            // first whitespace-separated token is kept. For example, <img src=a.png width=10>
            // gives group 2 "a.png width=10" and yields "a.png", while src="pic/a.png" is kept
            // whole.
            String imgSrc = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imgUrls.add(imgSrc);
        }
        // Callers get null, not an empty array, when nothing matched.
        if (imgUrls.size() == 0)
            return null;
        else
            return imgUrls.toArray(new String[imgUrls.size()]);
    }

    /**
     * Reads the serialized item under "examItemEntity". A missing entry gives a new empty bean
     * instead of null.
     */
    private HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean getExamItemEntity(Bundle bundle) {
        HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean examItemEntity = (HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean) bundle.getSerializable("examItemEntity");
        if (examItemEntity == null) {
            return new HighFrequencyDetailsEntity.DataBean.ListBean.VipHighFrequencyTestListBean();
        }
        return examItemEntity;
    }

    /**
     * The cast throws if the host is any other activity, and getActivity returns null while the
     * fragment is detached.
     */
    public HighFrequencyReciteActivity getExamActivity() {
        return (HighFrequencyReciteActivity) getActivity();
    }
}
