/*
 * Holds a schedule cell's poster view and title view so ScheduleAdapter can reuse them.
 */
package com.allebex.dongman.ui;

import android.widget.TextView;

import com.allebex.dongman.widget.roundedimage.RoundedImageView;

public class ScheduleItemHolder {
    public RoundedImageView icon;
    public TextView title;
}
