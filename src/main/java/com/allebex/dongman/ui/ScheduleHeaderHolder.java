/*
 * Holds the header text view that ScheduleAdapter reuses across recycled header rows.
 */
package com.allebex.dongman.ui;

import android.widget.TextView;

public class ScheduleHeaderHolder {
    public TextView headerText;
}
