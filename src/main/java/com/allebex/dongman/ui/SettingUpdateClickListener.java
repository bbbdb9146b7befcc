/*
 * Update entry on the settings screen: a click hands off to the activity's updateChecker through
 * checkUpdate.
 */
package com.allebex.dongman.ui;

import android.view.View;

class SettingUpdateClickListener implements View.OnClickListener {
    final SettingActivity activity;

    /*default*/ SettingUpdateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only checks for an update.
        activity.updateChecker.checkUpdate();
    }
}
