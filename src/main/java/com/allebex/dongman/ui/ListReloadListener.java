package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

/**
 * Retry after a failed first load restarts from page 0 and replaces the items.
 */
class ListReloadListener implements OnLoadableClickListener {
    final ListActivity activity;

    ListReloadListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.isLoadingMore = false;
        activity.currentPage = 0;
        activity.loadPage(activity.currentPage);
    }
}
