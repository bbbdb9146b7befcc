/*
 * Row tap handler for the watch records list, bound to one position and its Article. In edit mode
 * a tap flips the row's checkbox and recounts the selection. Otherwise it opens DetailActivity
 * with the article's vid as "id".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Article;

class WatchRecordItemClickListener implements View.OnClickListener {
    final WatchRecordsAdapter adapter;
    private final int position;
    private final Article article;
    private final WatchRecordHolder holder;

    WatchRecordItemClickListener( WatchRecordsAdapter adapter, WatchRecordHolder holder, int position, Article article ) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.article = article;
    }

    @Override
    public void onClick( View view ) {
        WatchRecordsActivity activity = adapter.activity;
        if( activity.editing ) {
            // setChecked also fires the WatchRecordCheckListener that the adapter attached to this
            // checkbox, so the map, the count and the select-all state are updated there as well;
            // both paths need to stay in agreement.
            holder.checkBox.setChecked( !holder.checkBox.isChecked() );
            activity.selectedMap.put( position, holder.checkBox.isChecked() );
            activity.selectedCount = 0;
            for( int i = 0; i < activity.selectedMap.size(); i++ ) {
                if( (Boolean) activity.selectedMap.get( i ) ) {
                    activity.selectedCount++;
                }
            }
            // This path sets allSelected only when every row is ticked; clearing it happens in
            // WatchRecordCheckListener, which runs on the same toggle.
            if( activity.selectedCount == activity.recordList.size() ) {
                activity.allSelected = true;
                activity.allSelectButton.setText( R.string.cancel );
            }
            activity.updateDeleteCount( activity.selectedCount );
        } else {
            Intent intent = new Intent();
            intent.setClass( activity, DetailActivity.class );
            intent.putExtra( "id", article.getVid() );
            activity.startActivity( intent );
        }
    }
}
