package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.util.AppUtils;

/**
 * When click edit button.
 *
 */
class EditToggleClickListener implements View.OnClickListener {

    final DownloadManagerActivity activity;

    /**
     * Create a new EditToggleClickListener.
     */
    EditToggleClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Entering edit mode shows the bottom bar and clears every
        // selection, while leaving it keeps the map as it is and only hides the bar.
        if (!activity.editMode) {
            activity.editMode = true;
            AppUtils.showView(activity.bottomBar);
            AppUtils.hideView(activity.diskUsedLayout);
            for (int i = 0; i < activity.downloads.size(); i++) {
                activity.selectedMap.put(i, false);
            }
            activity.selectedCount = 0;
            activity.updateDeleteLabel(activity.selectedCount);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.editMode = false;
            AppUtils.hideView(activity.bottomBar);
            AppUtils.showView(activity.diskUsedLayout);
            activity.adapter.notifyDataSetChanged();
        }

    }

}
