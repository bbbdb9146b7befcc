/*
 * Back button on the settings screen: a click finishes SettingActivity and returns to the screen
 * below it.
 */
package com.allebex.dongman.ui;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    /*default*/ SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
