/*
 * Empties the in-memory search history list, refreshes its adapter and shows the hot-word list;
 * the history stored through DatabaseManager is left as it is.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.util.AppUtils;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    /*default*/ SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.historyList.clear();
        activity.historyAdapter.notifyDataSetChanged();
        AppUtils.showView(activity.hotListView);
    }
}
