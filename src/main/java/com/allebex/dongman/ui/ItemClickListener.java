package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.MediaInfo;

/**
 * Opens the detail screen for one list item.
 */
class ItemClickListener implements View.OnClickListener {
    final ListAdapter2 adapter;
    private final MediaInfo item;

    ItemClickListener(ListAdapter2 adapter, MediaInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int id = item.getCount();
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        // The detail screen receives the item's count field as "id".
        intent.putExtra("id", id);
        adapter.activity.startActivity(intent);
    }
}
