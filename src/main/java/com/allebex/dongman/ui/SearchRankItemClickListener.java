/*
 * Handles a tap on a hot-word row. The word at the stored position in SearchActivity.hotList is
 * added to search history, then SearchResultActivity opens with that word as "key".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.util.DatabaseManager;

class SearchRankItemClickListener implements View.OnClickListener {
    final SearchRankAdapter adapter;
    private final int position;

    SearchRankItemClickListener(SearchRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // hotList is read at click time rather than at bind time, so the position must still be
        // valid in the list when the row is tapped.
        DatabaseManager.getInstance(adapter.activity.getApplicationContext()).addSearchHistory((String) adapter.activity.hotList.get(position));
        Intent intent = new Intent(adapter.activity, SearchResultActivity.class);
        intent.putExtra("key", (String) adapter.activity.hotList.get(position));
        adapter.activity.startActivity(intent);
    }
}
