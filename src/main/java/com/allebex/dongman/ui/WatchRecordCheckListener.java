/*
 * Bound to one row position by WatchRecordsAdapter and fired when that row's checkbox changes. It
 * drives the select-all button text and the delete count shown by WatchRecordsActivity.
 */
package com.allebex.dongman.ui;

import android.widget.CompoundButton;

import com.allebex.dongman.R;

/**
 * Keeps selectedMap and the selected count in step with a row checkbox.
 */
class WatchRecordCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WatchRecordsAdapter adapter;
    private final int position;

    WatchRecordCheckListener( WatchRecordsAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged( CompoundButton button, boolean isChecked ) {
        WatchRecordsActivity activity = adapter.activity;
        activity.selectedMap.put( position, isChecked );
        activity.selectedCount = 0;
        // The recount walks keys 0 to size-1, so it relies on selectedMap being keyed by
        // consecutive row indices starting at 0. Worked example: entries true, false, true give a
        // selectedCount of 2.
        for( int i = 0; i < activity.selectedMap.size(); i++ ) {
            if( (Boolean) activity.selectedMap.get( i ) ) {
                activity.selectedCount++;
            }
        }
        // allSelected follows the count, so unchecking a row after select-all clears it.
        if( activity.selectedCount == activity.recordList.size() ) {
            activity.allSelected = true;
            activity.allSelectButton.setText( R.string.cancel );
        } else {
            activity.allSelected = false;
            activity.allSelectButton.setText( R.string.all_select );
        }
        activity.updateDeleteCount( activity.selectedCount );
    }
}
