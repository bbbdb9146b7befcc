/*
 * Keeps the download manager screen in step with broadcasts. Refresh and update actions re-split
 * the task lists and redraw both lists. The delete action closes the delete dialog, rebuilds the
 * selection state and leaves edit mode. It reads and writes the activity's fields directly, so
 * splitTasks must run before any adapter is notified or any selection map is rebuilt from the list
 * sizes. Any other action is ignored.
 */
package com.allebex.dongman.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allebex.dongman.util.AppUtils;

class DownloadTaskReceiver extends BroadcastReceiver {

    final DownloadTaskActivity activity;

    DownloadTaskReceiver(DownloadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("refreshAction")
                || intent.getAction().equals("updateUIAction")) {

            activity.splitTasks();

            if (activity.finishedAdapter != null) {
                activity.finishedAdapter.notifyDataSetChanged();
            }
            // The downloading list is redrawn only while its adapter is not scrolling; the
            // finished list is always redrawn.
            if (activity.taskAdapter != null && !activity.taskAdapter.isScrolling()) {
                activity.taskAdapter.notifyDataSetChanged();
            }

            // Heights are recomputed after the adapters are notified, so the list views are sized
            // to the new row counts.
            AppUtils.setListViewHeight(activity.finishedListView);
            AppUtils.setListViewHeight(activity.taskListView);
        } else if(intent.getAction().equals("deleteAction")) {
            activity.deleteButton.setClickable(true);
            boolean deleted = intent.getBooleanExtra("isDeleted", false);
            if (activity.deleteDialog != null && activity.deleteDialog.isShowing()) {
                activity.deleteDialog.dismiss();
            }
            activity.splitTasks();
            if (deleted) {
                // After a successful delete, both maps are rebuilt with one unselected entry per
                // index, e.g. 3 finished tasks give keys 0, 1 and 2, all false.
                activity.selectedMap.clear();
                for (int i = 0; i < activity.finishedTasks.size(); i ++) {
                    activity.selectedMap.put(i, false);
                }
                activity.taskMap.clear();
                for (int i = 0; i < activity.downloadingTasks.size(); i ++) {
                    activity.taskMap.put(i, false);
                }
                activity.selectedCount = 0;
            }
            // Edit mode is left whether or not the delete succeeded, and the bottom bar gives
            // way to the disk usage layout.
            activity.editMode = false;
            activity.updateDeleteLabel(activity.selectedCount);
            AppUtils.hideView(activity.bottomBar);
            AppUtils.showView(activity.diskUsedLayout);
            if (activity.finishedAdapter != null) {
                activity.finishedAdapter.notifyDataSetChanged();
            }
            if (activity.taskAdapter != null) {
                activity.taskAdapter.notifyDataSetChanged();
            }
            AppUtils.setListViewHeight(activity.finishedListView);
            AppUtils.setListViewHeight(activity.taskListView);
        }
    }
}
