/*
 * Closes the download manager screen when the back button it is attached to is clicked, by
 * finishing the DownloadManagerActivity it was given.
 */
package com.allebex.dongman.ui;

import android.view.View;

/**
 * When click back button.
 *
 */
class DownloadManagerBackClickListener implements View.OnClickListener {

    final DownloadManagerActivity activity;

    /**
     * Create a new DownloadManagerBackClickListener.
     */
    DownloadManagerBackClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
