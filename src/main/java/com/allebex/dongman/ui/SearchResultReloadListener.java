/*
 * Retry callback from the loadable container. It sets the same state as the reload button (page 1,
 * replace mode, refreshing on) and then calls loadPage.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

class SearchResultReloadListener implements OnLoadableClickListener {
    final SearchResultActivity activity;

    /*default*/ SearchResultReloadListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loading = false;
        activity.pageIndex = 1;
        activity.refreshing = true;
        activity.loadPage(activity.pageIndex);
    }
}
