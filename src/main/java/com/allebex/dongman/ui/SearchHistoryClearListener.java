/*
 * Wipes search history both in the database and in the in-memory list, then refreshes the adapter
 * and hides the history list, which is now empty.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;

class SearchHistoryClearListener implements View.OnClickListener {
    final SearchActivity activity;

    /*default*/ SearchHistoryClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatabaseManager.getInstance(activity.getApplicationContext()).clearSearchHistory();
        activity.historyList.clear();
        activity.historyAdapter.notifyDataSetChanged();
        AppUtils.hideView(activity.historyListView);
    }
}
