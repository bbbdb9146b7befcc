/*
 * Reload button: restarts at page 1 with loading false, so results are replaced, and refreshing
 * true, so SearchResultHandler reports through the container's progress, empty and error views.
 */
package com.allebex.dongman.ui;

import android.view.View;

class SearchResultReloadClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    /*default*/ SearchResultReloadClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loading = false;
        activity.pageIndex = 1;
        activity.refreshing = true;
        activity.loadPage(activity.pageIndex);
    }
}
