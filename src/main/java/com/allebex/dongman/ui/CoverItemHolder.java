/*
 * Groups the date, cover, checkbox, title, size and progress-button views of one cover row with
 * the DownloadManagerAdapter that created the holder; it has no behavior of its own.
 */
package com.allebex.dongman.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import com.allebex.dongman.widget.button.CircularProgressButton;
import com.allebex.dongman.widget.roundedimage.RoundedImageView;

class CoverItemHolder {

    final DownloadManagerAdapter adapter;

    public TextView dateView;
    public RoundedImageView cover;
    public CheckBox checkBox;
    public TextView titleView;
    public TextView sizeView;
    public CircularProgressButton progressButton;

    CoverItemHolder(DownloadManagerAdapter adapter) {
        this.adapter = adapter;
    }
}
