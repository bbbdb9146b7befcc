package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

/**
 * Retry after a failed first load restarts from page 1 and replaces the items.
 */
class ListReloadListener implements OnLoadableClickListener {
    final ListActivity activity;

    ListReloadListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loading = false;
        activity.currentPage = 1;
        activity.loadPage(activity.currentPage);
    }
}
