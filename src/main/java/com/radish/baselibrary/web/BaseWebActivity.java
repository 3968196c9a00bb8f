package com.radish.baselibrary.web;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.radish.baselibrary.navigationbar.DefaultNavigationBar;

/**
 * A web page screen: a title bar with the extra "title" above a {@link ProgressWebView} showing
 * {@link #url} (the extra "url" unless set before). A page's script can change {@link #url} and
 * call {@link #reload()}.
 */
public class BaseWebActivity extends AppCompatActivity {

    public String url;
    protected ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new ProgressWebView(this, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        new DefaultNavigationBar.Builder(this, root)
                .setTitle(getIntent().getStringExtra("title"))
                .builder();
        if (url == null) {
            url = getIntent().getStringExtra("url");
        }
        reload();
    }

    /**
     * Loads {@link #url} again; may be called from any thread.
     */
    public void reload() {
        runOnUiThread(() -> {
            if (url != null) {
                webView.loadUrl(url);
            }
        });
    }
}
