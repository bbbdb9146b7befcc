package com.allebex.dongman.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of the recommend page to the system, which opens it outside the app.
 */
class RecommendDownloadListener implements DownloadListener {
    final RecommendWebViewActivity activity;

    RecommendDownloadListener(RecommendWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The URL goes to whichever app handles ACTION_VIEW for it. The user agent, content
        // disposition, MIME type and length are not used.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
