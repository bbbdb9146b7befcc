/*
 * Starts UpdateScheduleActivity from the home screen on click; unlike the category listeners, the
 * intent carries no key or title extras.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class HomeScheduleClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeScheduleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpdateScheduleActivity.class);
        activity.startActivity(intent);
    }
}
