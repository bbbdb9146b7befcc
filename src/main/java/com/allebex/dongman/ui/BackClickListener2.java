package com.allebex.dongman.ui;

import android.view.View;

/**
 * Closes the update schedule screen.
 */
class BackClickListener2 implements View.OnClickListener {
    final UpdateScheduleActivity activity;

    BackClickListener2( UpdateScheduleActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.finish();
    }
}
