/*
 * Opens the detail screen for a clicked suggestion after recording its name in the search history.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.dongman.util.DatabaseManager;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchHandler handler;

    SearchItemClickListener(SearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes keyList as it is at click time. The history stores the name, and
        // DetailActivity gets priority as "id", which SearchResponseHandler fills from the reply's
        // "id".
        DatabaseManager.getInstance(handler.activity.getApplicationContext()).addSearchHistory(handler.activity.keyList.get(position).getName());
        Intent detailIntent = new Intent(handler.activity, DetailActivity.class);
        detailIntent.putExtra("id", handler.activity.keyList.get(position).getPriority());
        handler.activity.startActivity(detailIntent);
    }
}
