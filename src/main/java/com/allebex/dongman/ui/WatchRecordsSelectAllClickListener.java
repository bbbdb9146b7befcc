/*
 * Toggles select-all on the watch records list. With allSelected set it unticks every row;
 * otherwise it ticks every row. Either way it updates the button text and the delete count, then
 * redraws the list so the checkboxes match the map.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;

class WatchRecordsSelectAllClickListener implements View.OnClickListener {
    final WatchRecordsActivity activity;

    WatchRecordsSelectAllClickListener( WatchRecordsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        if( activity.allSelected ) {
            for( int i = 0; i < activity.recordList.size(); i++ ) {
                activity.selectedMap.put( i, false );
            }
            activity.allSelected = false;
            activity.selectedCount = 0;
            activity.allSelectButton.setText( R.string.all_select );
        } else {
            for( int i = 0; i < activity.recordList.size(); i++ ) {
                activity.selectedMap.put( i, true );
            }
            activity.allSelected = true;
            // The count is set straight to the row count instead of being recounted; for example,
            // 5 rows give a count of 5.
            activity.selectedCount = activity.recordList.size();
            activity.allSelectButton.setText( R.string.cancel );
        }
        activity.updateDeleteCount( activity.selectedCount );
        activity.recordAdapter.notifyDataSetChanged();
    }
}
