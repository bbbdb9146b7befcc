package com.allebex.dongman.ui;

import com.allebex.dongman.widget.pulltorefresh.OnRefreshListener;
import com.allebex.dongman.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-down restarts at page 0; load-more requests the next page.
 */
class ListRefreshListener implements OnRefreshListener {
    final ListActivity activity;

    ListRefreshListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase view) {
        activity.beginRefresh();
        activity.isLoadingMore = false;
        // Page 0 plus isLoadingMore false makes the response handler clear existing items first.
        activity.currentPage = 0;
        activity.loadPage(activity.currentPage);
    }

    @Override
    public void onLoadMore(PullToRefreshBase view) {
        activity.isLoadingMore = true;
        activity.currentPage++;
        activity.loadPage(activity.currentPage);
    }
}
