/*
 * Opens the results screen for a tapped history entry, passing the entry as the "key" extra.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener{
    final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A null or empty list makes the tap do nothing. Otherwise position indexes historyList
        // directly, its entry is cast to String, and the word is not added to history again.
        if (activity.historyList != null && activity.historyList.size() > 0) {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            String key = (String) activity.historyList.get(position);
            intent.putExtra("key", key);
            activity.startActivity(intent);
        }
    }
}
