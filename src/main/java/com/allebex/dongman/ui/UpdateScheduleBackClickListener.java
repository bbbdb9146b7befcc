/*
 * Back button handler for UpdateScheduleActivity; it finishes the activity and does nothing else.
 */
package com.allebex.dongman.ui;

import android.view.View;

class UpdateScheduleBackClickListener implements View.OnClickListener {
    final UpdateScheduleActivity activity;

    UpdateScheduleBackClickListener( UpdateScheduleActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.finish();
    }
}
