/*
 * Turning the mode on shows the bottom bar, hides disk usage and clears every selection in both
 * maps, the count and the delete label. Turning it off restores the views but leaves the maps
 * untouched. Both paths refresh the two adapters, whose getView reads editMode to show or hide
 * checkboxes.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.util.AppUtils;

/**
 * Switches selection mode on and off.
 */
class ToggleSelectModeListener implements View.OnClickListener {

    final DownloadTaskActivity activity;

    ToggleSelectModeListener(DownloadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.editMode) {
            this.activity.editMode = true;
            AppUtils.showView(this.activity.bottomBar);
            AppUtils.hideView(this.activity.diskUsedLayout);

            // put adds keys as well, so rows added since the adapters were built also get entries.
            for (int i = 0; i < this.activity.finishedTasks.size(); i++) {
                this.activity.selectedMap.put(i, false);
            }

            for (int i = 0; i < this.activity.downloadingTasks.size(); i++) {
                this.activity.taskMap.put(i, false);
            }

            this.activity.selectedCount = 0;
            this.activity.updateDeleteLabel(this.activity.selectedCount);
            this.activity.finishedAdapter.notifyDataSetChanged();
            this.activity.taskAdapter.notifyDataSetChanged();
        } else {
            this.activity.editMode = false;
            AppUtils.hideView(this.activity.bottomBar);
            AppUtils.showView(this.activity.diskUsedLayout);

            this.activity.finishedAdapter.notifyDataSetChanged();
            this.activity.taskAdapter.notifyDataSetChanged();
        }

    }
}
