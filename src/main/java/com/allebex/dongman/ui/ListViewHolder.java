/*
 * Caches one row's four views so that a reused row view skips the findViewById lookups; the
 * adapter fills these fields right after creating it.
 */
package com.allebex.dongman.ui;

import android.widget.TextView;

import com.allebex.dongman.widget.roundedimage.RoundedImageView;

/**
 * Holds the views of one list row.
 */
class ListViewHolder {
    public TextView title, tags, lastUpdate;
    public RoundedImageView icon;
    final ListItemAdapter adapter;

    ListViewHolder(ListItemAdapter adapter) {
        this.adapter = adapter;
    }
}
