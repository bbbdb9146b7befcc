package com.allebex.dongman.ui;

import com.allebex.dongman.widget.pulltorefresh.OnRefreshListener;
import com.allebex.dongman.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-down restarts at page 1; load-more requests the next page.
 */
class ListRefreshListener implements OnRefreshListener {
    final ListActivity activity;

    ListRefreshListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase view) {
        activity.updateRefreshTime();
        activity.loading = false;
        // Page 1 plus loading false makes the response handler clear existing items first.
        activity.currentPage = 1;
        activity.loadPage(activity.currentPage);
    }

    @Override
    public void onLoadMore(PullToRefreshBase view) {
        activity.loading = true;
        activity.currentPage++;
        activity.loadPage(activity.currentPage);
    }
}
