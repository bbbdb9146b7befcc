/*
 * Applies schedule load results on the looper of the thread that created it. Message 1 follows a
 * successful fill of weekList by ScheduleResponseHandler and redraws the grid. Messages 2 and 3
 * follow a request failure or a parse error and show the empty view. Any other code is ignored.
 */
package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

class UpdateScheduleHandler extends Handler {
    final UpdateScheduleActivity activity;

    UpdateScheduleHandler( UpdateScheduleActivity activity ) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message message ) {
        super.handleMessage( message );
        switch( message.what ) {
            case 1:
                activity.loadableContainer.showProgressView();
                activity.scheduleAdapter.notifyDataSetChanged();
                break;
            case 2:
            case 3:
                activity.loadableContainer.showEmptyView();
                break;
        }
    }
}
