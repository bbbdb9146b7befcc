/*
 * Resets the search screen: it empties the query, hides the clear button and shows the hot and
 * history lists in place of the suggestions.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.util.AppUtils;

class ClearSearchListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearSearchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEditText.setText("");
        // INVISIBLE keeps the button's layout space, so the search bar does not shift.
        activity.clearButton.setVisibility(View.INVISIBLE);
        AppUtils.showView(activity.hotListView);
        AppUtils.showView(activity.historyListView);
        AppUtils.hideView(activity.keyListView);
    }
}
