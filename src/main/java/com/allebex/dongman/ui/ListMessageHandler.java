package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Applies load results to the list: code 1 is success, codes 2 and 3 are failures.
 */
class ListMessageHandler extends Handler {
    final ListActivity activity;

    ListMessageHandler(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Content replaces the loading view only on the first successful load.
                if(activity.showLoading) {
                    activity.loadableContainer.showProgressView();
                    activity.showLoading = false;
                }
                if (activity.loading) {
                    activity.refreshList.onLoadMoreComplete();
                } else {
                    activity.refreshList.onRefreshComplete();
                }
                if (activity.hasMore) {
                    activity.refreshList.setHasMoreData(true);
                } else {
                    activity.refreshList.setHasMoreData(false);
                }
                activity.listAdapter.notifyDataSetChanged();
                break;
            case 2:
            case 3:
                // A failed first load shows the error view; later failures keep the list and mark
                // the footer failed. A parse failure may have cleared or partly filled the items,
                // so the adapter is told either way.
                activity.listAdapter.notifyDataSetChanged();
                if (activity.showLoading) {
                    activity.loadableContainer.showErrorView();
                } else {
                    if (activity.loading) {
                        // A failed request leaves its page to be asked for again by the next
                        // load-more.
                        if (msg.what == 2) {
                            activity.currentPage--;
                        }
                        activity.refreshList.onLoadMoreComplete();
                    } else {
                        activity.refreshList.onRefreshComplete();
                    }
                    activity.refreshList.onLoadFailed();
                }
                break;
        }
    }
}
