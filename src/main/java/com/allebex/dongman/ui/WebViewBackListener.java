/*
 * Back button handler for WebViewActivity: it runs the activity's back handling and then finishes
 * the activity.
 */
package com.allebex.dongman.ui;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackListener( WebViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onBackPressed();
        activity.finish();
    }
}
