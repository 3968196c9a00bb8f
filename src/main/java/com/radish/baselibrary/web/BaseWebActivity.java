package com.radish.baselibrary.web;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of a web page screen showing {@link #url} in {@link #webView}, which the subclass sets. A
 * page's script can change {@link #url} and call {@link #reload()}.
 */
public abstract class BaseWebActivity extends AppCompatActivity {

    public String url;
    protected WebView webView;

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
