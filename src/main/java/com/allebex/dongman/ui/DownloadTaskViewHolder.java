/*
 * Plain holder for the view references of one download task row, linked to the adapter passed in
 * when it is made.
 */
package com.allebex.dongman.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import com.allebex.dongman.widget.button.CircularProgressButton;

/**
 * 下载任务列表单元格
 *
 */
class DownloadTaskViewHolder {

    final DownloadTaskAdapter adapter;

    public CheckBox checkBox;

    public TextView titleView;

    public TextView sizeView;

    /**
     * Progress-style button that shows the row's download state.
     */
    public CircularProgressButton downloadButton;

    public TextView progressView;

    public TextView statusView;

    DownloadTaskViewHolder(DownloadTaskAdapter adapter) {
        this.adapter = adapter;
    }
}
