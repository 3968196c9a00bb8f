package com.radish.baselibrary.web;

import android.webkit.WebViewClient;

/**
 * Keeps the links of a page inside the WebView instead of handing them to a browser (what a
 * WebViewClient that does not override the URL loading does).
 */
public class MyWebViewClient extends WebViewClient {
}
