package com.allebex.dongman.ui;

import java.util.TimerTask;

class DestroyRecommendWebViewTask extends TimerTask {
    final RecommendWebViewActivity activity;

    DestroyRecommendWebViewTask(RecommendWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the UI thread. It destroys the WebView and nulls the field, so later users of
     * webView must expect null.
     */
    @Override
    public void run() {
        // A second run would throw NullPointerException, because the field is null by then.
        activity.webView.destroy();
        activity.webView = null;
    }
}
