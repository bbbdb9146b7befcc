/*
 * Deletes the ticked watch records in one database call and then resets WatchRecordsActivity's
 * edit state. The ticked rows are read from selectedMap, which is keyed by row index into
 * recordList, and mapped to the vids passed to deleteWatchRecords. On success the list and headers
 * are reloaded, the selection is cleared and edit mode ends. On failure a toast is shown and
 * nothing else changes.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.model.Article;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class DeleteClickListener implements View.OnClickListener {
    final WatchRecordsActivity activity;

    DeleteClickListener( WatchRecordsActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        List< String > types = new ArrayList<>();
        // The casts assume Integer keys and Boolean values, which is how the adapter and listeners
        // fill the map; a null value would throw when unboxed.
        for( Integer key : (Set< Integer >) activity.selectedMap.keySet() ) {
            int i = key;
            if( (Boolean) activity.selectedMap.get( i ) ) {
                types.add( String.valueOf( ((Article) activity.recordList.get( i )).getVid() ) );
            }
        }
        // Worked example: with rows 0 and 2 ticked, typeArray holds the vids of recordList items 0
        // and 2 as strings.
        String[] typeArray = types.toArray( new String[types.size()] );
        boolean status = DatabaseManager.getInstance( activity.getApplicationContext() ).deleteWatchRecords( typeArray );
        if( status ) {
            activity.allSelected = false;
            activity.selectedCount = 0;
            // The map is keyed by row index and the list is rebuilt below, so every row is unticked.
            for( Object key : activity.selectedMap.keySet() ) {
                activity.selectedMap.put( key, false );
            }
            // A failure here is only logged, and recordList keeps whatever value it held when the
            // exception was thrown; the empty check below uses that value.
            try {
                activity.recordList = DatabaseManager.getInstance( activity.getApplicationContext() ).getWatchRecords();
                activity.buildHeaders();
            } catch( Exception e ) {
                e.printStackTrace();
            }
            if( activity.recordList == null || activity.recordList.size() == 0 ) {
                activity.loadableContainer.showEmptyView();
            } else {
                activity.loadableContainer.showProgressView();
            }
            activity.recordAdapter.notifyDataSetChanged();
            activity.editing = false;
            AppUtils.hideView( activity.opBar );
        } else {
            AppUtils.showToast( activity.getApplicationContext(), "删除观看记录失败" );
        }
    }
}
