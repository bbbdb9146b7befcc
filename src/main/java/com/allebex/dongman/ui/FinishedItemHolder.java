/*
 * Holds the watch, title, size, checkbox and progress-button views of one finished-download row,
 * with the DownloadFinishedAdapter that created it.
 */
package com.allebex.dongman.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import com.allebex.dongman.widget.button.CircularProgressButton;

class FinishedItemHolder {

    final DownloadFinishedAdapter adapter;

    public TextView watchView;
    public TextView titleView;
    public TextView sizeView;
    public CheckBox checkBox;
    public CircularProgressButton progressButton;

    FinishedItemHolder(DownloadFinishedAdapter adapter) {
        this.adapter = adapter;
    }
}
