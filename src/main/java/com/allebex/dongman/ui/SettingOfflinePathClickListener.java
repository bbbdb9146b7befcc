package com.allebex.dongman.ui;

import android.view.View;

class SettingOfflinePathClickListener implements View.OnClickListener {
    final SettingActivity activity;

    /*default*/ SettingOfflinePathClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only checks for an update; no path is chosen here.
        activity.downloadManager.checkUpdate();
    }
}
