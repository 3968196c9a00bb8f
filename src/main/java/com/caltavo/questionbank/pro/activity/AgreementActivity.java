package com.caltavo.questionbank.pro.activity;

import android.webkit.WebView;

import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.web.MyWebViewClient;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.BaseGActivity;
import com.caltavo.questionbank.util.StatusBarUtils;

/**
 * Web page of the user agreement or the privacy policy: the extra "title" in the title bar and
 * the page at the extra "url".
 */
public class AgreementActivity extends BaseGActivity {

    @IntentData
    String title;
    @IntentData
    String url;

    private WebView webView;

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_agreement;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        initTitle(title);
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.wvAgreement);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void initData() {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages followed inside the agreement first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
