/*
 * Back button handler for WatchRecordsActivity; it finishes the activity without changing the edit
 * state.
 */
package com.allebex.dongman.ui;

import android.view.View;

class WatchRecordsBackListener implements View.OnClickListener {
    final WatchRecordsActivity activity;

    WatchRecordsBackListener( WatchRecordsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.finish();
    }
}
