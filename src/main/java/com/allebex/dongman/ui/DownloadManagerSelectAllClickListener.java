package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;

/**
 * When click select-all button.
 *
 */
class DownloadManagerSelectAllClickListener implements View.OnClickListener {

    final DownloadManagerActivity activity;

    /**
     * Create a new DownloadManagerSelectAllClickListener.
     */
    DownloadManagerSelectAllClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // allSelected tracks whether everything is selected. A click either clears all or selects
        // all, and the count follows the map: with 6 downloads, selecting all sets it to 6.
        if (activity.allSelected) {
            // Every index from 0 to size-1 gets an entry, so an adapter reading the map finds a
            // value for each row.
            for (int i = 0; i < activity.downloads.size(); i++) {
                activity.selectedMap.put(i, false);
            }
            activity.allSelected = false;
            activity.selectedCount = 0;
            activity.allSelectButton.setText(R.string.all_select);
        } else {
            for (int i = 0; i < activity.downloads.size(); i++) {
                activity.selectedMap.put(i, true);
            }
            activity.allSelected = true;
            activity.selectedCount = activity.downloads.size();
            activity.allSelectButton.setText(R.string.cancel);
        }
        // The label and list refresh come after the state change, so both show the new count.
        activity.updateDeleteLabel(activity.selectedCount);
        activity.adapter.notifyDataSetChanged();
    }
}
