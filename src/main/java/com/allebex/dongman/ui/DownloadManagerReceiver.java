/*
 * Refreshes the download manager on broadcasts. On updateUIAction it reloads the task list from
 * the database and either redraws it or shows the empty view. On deleteAction it also closes the
 * delete dialog, re-enables the delete button and, after a successful delete, leaves edit mode.
 */
package com.allebex.dongman.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;

/**
 * When update UI.
 *
 */
class DownloadManagerReceiver extends BroadcastReceiver {

    final DownloadManagerActivity activity;

    /**
     * Create a new DownloadManagerReceiver.
     */
    DownloadManagerReceiver(DownloadManagerActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("updateUIAction")) {
            // The activity's list is replaced, and the adapter reads activity.downloads on each
            // call, so notifyDataSetChanged shows the new tasks.
            activity.downloads = DatabaseManager.getInstance(
                    activity.getApplicationContext()).getDownloadInfos();
            if (activity.downloads == null || activity.downloads.size() == 0) {
                // A null or empty result shows the empty view and hides the edit button, since
                // there is nothing to select.
                activity.loadableContainer.showEmptyView();
                AppUtils.hideView(activity.editButton);

            } else {
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }


        } else if (intent.getAction().equals("deleteAction")) {
            // Re-enables the button that DownloadManagerDeleteClickListener disabled, whether or not
            // the delete succeeded.
            activity.deleteButton.setClickable(true);
            if (activity.deleteDialog != null
                    && activity.deleteDialog.isShowing()) {
                activity.deleteDialog.dismiss();
            }
            // isDeleted is read as false when the extra is absent.
            boolean isDeleted = intent.getBooleanExtra("isDeleted", false);
            activity.downloads = DatabaseManager.getInstance(
                    activity.getApplicationContext()).getDownloadInfos();
            if (activity.downloads == null || activity.downloads.size() == 0) {
                activity.loadableContainer.showEmptyView();
                AppUtils.hideView(activity.editButton);

            } else {
                // A failed delete keeps edit mode and the current selection, and it skips the
                // redraw.
                if (!isDeleted) {
                    return;
                }
                // Positions shift after rows are removed, so the selection restarts as one false
                // entry per remaining task; 5 tasks minus 2 deleted gives keys 0 to 2.
                activity.selectedMap.clear();
                for (int i = 0; i < activity.downloads.size(); i++) {
                    activity.selectedMap.put(i, false);
                }
                activity.editMode = false;
                AppUtils.hideView(activity.bottomBar);
                AppUtils.showView(activity.diskUsedLayout);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
