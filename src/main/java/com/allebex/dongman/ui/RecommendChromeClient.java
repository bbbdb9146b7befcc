/*
 * Lets web video go full screen by swapping the WebView in webContainer for the page's custom
 * view, and back again. The activity's customView and customViewCallback hold the view being shown
 * and the callback to notify when it goes away.
 */
package com.allebex.dongman.ui;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class RecommendChromeClient extends WebChromeClient {
    final RecommendWebViewActivity activity;

    public RecommendChromeClient(RecommendWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onHideCustomView() {
        if (activity.customView != null) {
            activity.webContainer.removeView(activity.customView);
            // customView is cleared before the WebView is put back, so a later show request is
            // accepted again.
            activity.customView = null;
            activity.webContainer.addView(activity.webView);
            this.activity.customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused by telling its callback at
        // once that it is hidden.
        if (this.activity.customView != null) {
            callback.onCustomViewHidden();
        } else {
            activity.webContainer.removeView(activity.webView);
            activity.webContainer.addView(view);
            this.activity.customView = view;
            this.activity.customViewCallback = callback;
        }
    }
}
