/*
 * Opens DetailActivity for one schedule cell and passes the weekList item's id under "id". The
 * item is looked up by position at click time, so it reflects weekList as it is when the cell is
 * tapped.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.Collection;

class ScheduleItemClickListener implements View.OnClickListener {
    final ScheduleAdapter adapter;
    private final int position;

    ScheduleItemClickListener( ScheduleAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick( View view ) {
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        intent.putExtra("id", ((Collection) adapter.activity.weekList.get(position)).getId());
        adapter.activity.startActivity(intent);
    }
}
