/*
 * Opens DetailActivity for a tapped result, passing item.getCount() as the "id" extra.
 * SearchResultResponseHandler sets that count from the JSON "ID" field.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.MediaInfo;

class SearchResultItemClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    private final MediaInfo item;

    SearchResultItemClickListener(SearchResultAdapter adapter, MediaInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int count = item.getCount();
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        intent.putExtra("id", count);
        adapter.activity.startActivity(intent);
    }
}
