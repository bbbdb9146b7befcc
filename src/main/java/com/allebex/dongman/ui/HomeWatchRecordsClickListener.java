/*
 * Opens WatchRecordsActivity from the home screen on click; unlike the category listeners, the
 * intent carries no extras.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class HomeWatchRecordsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeWatchRecordsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WatchRecordsActivity.class);
        activity.startActivity(intent);
    }
}
