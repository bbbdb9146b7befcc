/*
 * Holds the header title view that WatchRecordsAdapter reuses on recycled header rows.
 */
package com.allebex.dongman.ui;

import android.widget.TextView;

class GroupHeaderHolder {
    TextView title;
    final WatchRecordsAdapter adapter;

    GroupHeaderHolder(WatchRecordsAdapter adapter) {
        this.adapter = adapter;
    }
}
