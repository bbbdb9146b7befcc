/*
 * Flips the selection of both lists. A click sets every entry of selectedMap and taskMap to the
 * same value, sets selectedCount and the button label to match, updates the delete label and
 * refreshes both adapters.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;

/**
 * Toggles between selecting every row and clearing all selections; allSelected records which of
 * the two was last applied.
 */
class DownloadTaskSelectAllClickListener implements View.OnClickListener {

    final DownloadTaskActivity activity;

    DownloadTaskSelectAllClickListener(DownloadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.allSelected) {
            for (int i = 0; i < this.activity.finishedTasks.size(); i++) {
                this.activity.selectedMap.put(i, false);
            }

            for (int i = 0; i < this.activity.downloadingTasks.size(); i++) {
                this.activity.taskMap.put(i, false);
            }

            this.activity.allSelected = false;
            this.activity.selectedCount = 0;
            this.activity.allSelectButton.setText(R.string.all_select);
        } else {
            this.activity.selectedCount = 0;

            for (int i = 0; i < this.activity.finishedTasks.size(); i++) {
                this.activity.selectedMap.put(i, true);
            }

            for (int i = 0; i < this.activity.downloadingTasks.size(); i++) {
                this.activity.taskMap.put(i, true);
            }

            this.activity.allSelected = true;
            // The count is taken from allTasks.size(), not from the two lists counted in the loops
            // above.
            this.activity.selectedCount = this.activity.allTasks.size();
            this.activity.allSelectButton.setText(R.string.cancel);
        }

        this.activity.updateDeleteLabel(this.activity.selectedCount);
        // Both adapters must redraw because their getView reads the checked state from these maps.
        this.activity.finishedAdapter.notifyDataSetChanged();
        this.activity.taskAdapter.notifyDataSetChanged();
    }
}
