/*
 * Closes the recommendation web page from its back control by running the activity's back handling
 * and then finishing it.
 */
package com.allebex.dongman.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RecommendWebViewActivity activity;

    BackClickListener(RecommendWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
