/*
 * Opens RecommendWebViewActivity from the settings screen with an explicit intent when the
 * recommend entry is clicked.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class SettingRecommendClickListener implements View.OnClickListener {
    final SettingActivity activity;

    /*default*/ SettingRecommendClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RecommendWebViewActivity.class);
        activity.startActivity(intent);
    }
}
