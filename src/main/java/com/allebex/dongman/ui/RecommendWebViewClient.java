/*
 * Keeps navigation of the recommendation page inside its WebView; the other overrides only defer
 * to the default behaviour.
 */
package com.allebex.dongman.ui;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RecommendWebViewClient extends WebViewClient {
    final RecommendWebViewActivity activity;

    public RecommendWebViewClient(RecommendWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Every URL is loaded in this same view and true is returned, so the system does not hand
        // the link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

    }
}
