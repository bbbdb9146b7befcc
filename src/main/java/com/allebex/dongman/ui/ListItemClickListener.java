/*
 * When a list row is clicked, opens DetailActivity. It passes the item's count field as the "id"
 * extra, and ListResponseHandler stores the response's "ID" value in that field.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.MediaInfo;

class ListItemClickListener implements View.OnClickListener {
    final ListItemAdapter adapter;
    private final MediaInfo item;

    ListItemClickListener(ListItemAdapter adapter, MediaInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        intent.putExtra("id", item.getCount());
        adapter.activity.startActivity(intent);
    }
}
