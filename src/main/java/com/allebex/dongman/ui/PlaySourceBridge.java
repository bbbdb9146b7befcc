package com.allebex.dongman.ui;

import android.webkit.JavascriptInterface;

/**
 * Lets the page's script send the video source to the activity.
 */
public class PlaySourceBridge {
    final WebViewActivity activity;

    public PlaySourceBridge( WebViewActivity activity ) {
        this.activity = activity;
    }

    // Called from the page's script with the found video source
    @JavascriptInterface
    public void showSource( String playSource ) {
        activity.playSource = playSource;
        // The handler takes the source onto its own thread before any view is touched.
        activity.handler.sendEmptyMessage( 1 );
    }
}
