/*
 * Shows or hides the main screen's badge view from broadcasts whose action is
 * "com.allebex.dongman.task". The boolean extra "isUpdate" decides which; a missing extra counts
 * as false and hides the badge.
 */
package com.allebex.dongman.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allebex.dongman.util.AppUtils;

class TaskUpdateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    TaskUpdateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and null actions are ignored; broadcasts with any other action leave the
        // badge as it is.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if("com.allebex.dongman.task".equals(action)) {
            if(intent.getBooleanExtra("isUpdate", false)) {
                AppUtils.showView(activity.badgeView);
            } else {
                AppUtils.hideView(activity.badgeView);
            }
        }
    }
}
