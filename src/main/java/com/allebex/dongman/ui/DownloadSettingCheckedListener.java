/*
 * Saves the download switch: each checked change stores isChecked under "downloadSetting" in the
 * private "setting.conf" preferences, and points SettingActivity.prefs at that file first.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.widget.CompoundButton;

class DownloadSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    /*default*/ DownloadSettingCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefs = activity.getSharedPreferences("setting.conf", Context.MODE_PRIVATE);
        Editor editor = activity.prefs.edit();
        // commit writes synchronously, so the value is stored by the time the callback returns.
        editor.putBoolean("downloadSetting", isChecked).commit();
    }
}
