/*
 * Holds the status, title, size, speed, progress-button and checkbox views of one
 * unfinished-download row, with the DownloadTaskAdapter that created it.
 */
package com.allebex.dongman.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import com.allebex.dongman.widget.button.CircularProgressButton;

class UnfinishedItemHolder {

    final DownloadTaskAdapter adapter;

    public TextView statusView;
    public TextView titleView;
    public TextView sizeView;
    public TextView progressView;
    public CircularProgressButton downloadButton;
    public CheckBox checkBox;

    UnfinishedItemHolder(DownloadTaskAdapter adapter) {
        this.adapter = adapter;
    }
}
