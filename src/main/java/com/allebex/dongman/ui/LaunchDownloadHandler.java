/*
 * Handles download-related messages for the launch screen, keyed by codes 10 to 14, and logs a
 * label for each. Showing the confirm dialog removes the launch screen's pending timeout task.
 * Either cancel code calls proceed on the activity. A download failure reposts the timeout task,
 * and any other code does nothing.
 */
package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.dongman.util.AppUtils;

class LaunchDownloadHandler extends Handler {
    final LaunchActivity activity;

    LaunchDownloadHandler(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                // The confirm dialog is shown. Stop the pending timeout task.
                AppUtils.logDebug("ONCONFIRMSHOW");
                activity.handler.removeCallbacks(activity.timeoutTask);
                break;
            case 11:
                AppUtils.logDebug("ONCONFIRMCANCEL");
                activity.proceed();
                break;
            case 12:
                AppUtils.logDebug("ONDOWNLOADCANCEL");
                activity.proceed();
                break;
            case 13:
                // Success only logs; the launch screen is not moved on from here.
                AppUtils.logDebug("ONDOWNLOADSUCCESS");
                break;
            case 14:
                AppUtils.logDebug("ONDOWNLOADFAILURE");
                // Reposting lets the timeout task run 1000 ms after the failure, so the launch
                // flow continues without a user action.
                activity.handler.postDelayed(activity.timeoutTask, 1000);
                break;
        }
    }
}
