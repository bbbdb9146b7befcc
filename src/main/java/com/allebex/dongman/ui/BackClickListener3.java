package com.allebex.dongman.ui;

import android.view.View;

/**
 * When click back button.
 *
 */
class BackClickListener3 implements View.OnClickListener {

    final DownloadManagerActivity activity;

    /**
     * Create a new BackClickListener3.
     */
    BackClickListener3(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only closes the screen. No selection or edit state is kept.
        activity.finish();

    }
}
