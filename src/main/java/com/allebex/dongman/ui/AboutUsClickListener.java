/*
 * Opens the about screen from the settings screen: a click builds an explicit intent for
 * AboutusActivity and starts it from the owning SettingActivity.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    /*default*/ AboutUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutusActivity.class);
        activity.startActivity(intent);
    }
}
