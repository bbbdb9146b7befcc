/*
 * Turns the outcomes of result loading into UI updates on this Handler's thread.
 * SearchResultResponseHandler posts 1 after a successful parse and 3 when parsing throws. It posts
 * 4 for a failed request whose body contains "waiting" and 2 for any other failure. The refreshing
 * flag chooses between the full-page container views and closing the loading dialog with a toast.
 * The loading flag chooses which pull-to-refresh finish call ends the gesture.
 */
package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;

class SearchResultHandler extends Handler{final SearchResultActivity activity;

/*default*/ SearchResultHandler(SearchResultActivity activity) {
    this.activity = activity;
}

@Override
public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
        case 1:
            if (activity.refreshing) {
                // With refreshing set, case 1 puts the container into its progress view; otherwise
                // the loading dialog is closed.
                activity.loadableContainer.showProgressView();
            } else {
                AppUtils.dismissLoading();
            }
            activity.resultAdapter.notifyDataSetChanged();
            if (activity.loading) {
                activity.refreshListView.finishLoadMore();
            } else {
                activity.refreshListView.finishRefresh();
            }
            // hasMore comes from the response handler, which sets it to false when a page held
            // fewer than 20 items.
            if (activity.hasMore) {
                activity.refreshListView.setHasMoreData(true);
            } else {
                activity.refreshListView.setHasMoreData(false);
            }
            break;
        // Both no-data cases; a parse error posts 3 and also lands here. A parse error may have
        // cleared or partly filled the results, so the adapter is told either way.
        case 2:
        case 3:
            activity.resultAdapter.notifyDataSetChanged();
            if (activity.refreshing) {
                activity.loadableContainer.showEmptyView();
            } else {
                AppUtils.dismissLoading();
                AppUtils.showToast(activity.getApplicationContext(), R.string.nodata);
            }
            if (activity.loading) {
                // A failed or empty answer leaves its page to be asked for again by the next
                // load-more.
                if (msg.what == 2) {
                    activity.pageIndex--;
                }
                activity.refreshListView.finishLoadMore();
            } else {
                activity.refreshListView.finishRefresh();
            }
            break;
        case 4:
            if (activity.refreshing) {
                activity.loadableContainer.showErrorView();
            } else {
                AppUtils.dismissLoading();
                AppUtils.showToast(activity.getApplicationContext(), R.string.search_busy);
            }
            if (activity.loading) {
                // Example: a load-more raised pageIndex from 2 to 3; a busy reply brings it back
                // to 2, so the next pull asks for page 3 again.
                activity.pageIndex--;
                activity.refreshListView.finishLoadMore();
            } else {
                activity.refreshListView.finishRefresh();
            }
            break;
        default:
            break;
    }
}
}
