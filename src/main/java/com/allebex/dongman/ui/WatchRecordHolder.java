/*
 * Caches one watch record row's checkbox and three text views, so WatchRecordsAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.allebex.dongman.ui;

import android.widget.CheckBox;
import android.widget.TextView;

class WatchRecordHolder {
    CheckBox checkBox;
    TextView episodeView;
    TextView titleView;
    TextView watchTimeView;
    final WatchRecordsAdapter adapter;

    WatchRecordHolder(WatchRecordsAdapter adapter) {
        this.adapter = adapter;
    }
}
