/*
 * Retry hook for the loadable container: a retry tap calls UpdateScheduleActivity.loadSchedule to
 * run the load again.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

class ReloadTrigger implements OnLoadableClickListener {
    final UpdateScheduleActivity activity;

    ReloadTrigger( UpdateScheduleActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadSchedule();
    }
}
