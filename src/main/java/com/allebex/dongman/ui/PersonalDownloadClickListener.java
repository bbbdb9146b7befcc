/*
 * When clicked, starts DownloadManagerActivity from the personal screen, using an intent built
 * from the application context and started through the activity.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class PersonalDownloadClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalDownloadClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), DownloadManagerActivity.class);
        activity.startActivity(intent);
    }
}
