/*
 * Pull-to-refresh callbacks for the results list. Each sets loading, pageIndex and refreshing on
 * SearchResultActivity before calling loadPage. refreshing false sends the handler down the
 * dialog-and-toast path.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.pulltorefresh.OnRefreshListener;
import com.allebex.dongman.widget.pulltorefresh.PullToRefreshBase;

class SearchResultRefreshListener implements OnRefreshListener {
    final SearchResultActivity activity;

    /*default*/ SearchResultRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * On a pull-down, loading restarts at page 1 with loading false, so the response replaces
     * resultList.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.updateRefreshTime();
        activity.loading = false;
        activity.pageIndex = 1;
        activity.refreshing = false;
        activity.loadPage(activity.pageIndex);
    }

    /**
     * loading true makes the response append. pageIndex rises before the request and
     * SearchResultHandler lowers it on failure, so page 3 falls back to 2.
     */
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        activity.loading = true;
        activity.pageIndex++;
        activity.refreshing = false;
        activity.loadPage(activity.pageIndex);
    }
}
