/*
 * Toggles WatchRecordsActivity's edit mode. Entering it shows the operation bar, unticks every row
 * by index and resets the delete count to 0. Leaving it hides the bar and leaves selectedMap
 * unchanged. Both paths redraw the list, so the adapter shows or hides each row's checkbox.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.util.AppUtils;

class EditModeClickListener implements View.OnClickListener {
    final WatchRecordsActivity activity;

    EditModeClickListener( WatchRecordsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        if( !activity.editing ) {
            activity.editing = true;
            AppUtils.showView( activity.opBar );
            for( int i = 0; i < activity.recordList.size(); i++ ) {
                activity.selectedMap.put( i, false );
            }
            activity.selectedCount = 0;
            activity.updateDeleteCount( activity.selectedCount );
            activity.recordAdapter.notifyDataSetChanged();

        } else {
            activity.editing = false;
            AppUtils.hideView( activity.opBar );
            activity.recordAdapter.notifyDataSetChanged();
        }
    }
}
