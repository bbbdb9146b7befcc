package com.allebex.dongman.ui;

import java.util.TimerTask;

/**
 * Destroys the activity's WebView on the UI thread and drops the reference.
 */
class DestroyWebViewTask extends TimerTask {
    final WebViewActivity activity;

    DestroyWebViewTask( WebViewActivity activity ) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // After this, webView is null and must not be used.
        activity.webView.destroy();
        activity.webView = null;
    }
}
