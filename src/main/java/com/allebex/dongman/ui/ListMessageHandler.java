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
                if(activity.isFirstLoad) {
                    activity.loadableContainer.showContent();
                    activity.isFirstLoad = false;
                }
                if (activity.isLoadingMore) {
                    activity.listView.onLoadMoreComplete();
                } else {
                    activity.listView.onRefreshComplete();
                }
                if (activity.hasMoreData) {
                    activity.listView.setHasMoreData(true);
                } else {
                    activity.listView.setHasMoreData(false);
                }
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
            case 3:
                // A failed first load shows the error view; later failures keep the list and mark
                // the footer failed.
                if (activity.isFirstLoad) {
                    activity.loadableContainer.showError();
                } else {
                    if (activity.isLoadingMore) {
                        activity.listView.onLoadMoreComplete();
                    } else {
                        activity.listView.onRefreshComplete();
                    }
                    activity.listView.onLoadFailed();
                }
                break;
        }
    }
}
