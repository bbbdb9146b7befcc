/*
 * Closes the download task screen by finishing the activity when the view is tapped.
 */
package com.allebex.dongman.ui;

import android.view.View;

class DownloadTaskCloseListener implements View.OnClickListener {

    final DownloadTaskActivity activity;

    DownloadTaskCloseListener(DownloadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
