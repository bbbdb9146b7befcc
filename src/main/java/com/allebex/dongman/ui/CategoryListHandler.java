package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;

/**
 * firstLoad separates the first full-screen load from later refresh or load-more results.
 */
class CategoryListHandler extends Handler {
    final CategoryListActivity activity;

    CategoryListHandler(CategoryListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // data loaded
                // Only the first success swaps the loading page for content. Later successes just
                // hide the loading indicator.
                if (activity.firstLoad) {
                    activity.loadableContainer.showProgressView();
                    activity.firstLoad = false;
                } else {
                    activity.dismissDialog();
                }
                activity.adapter.notifyDataSetChanged();
                // refreshing picks which pending list action to finish, refresh or load more.
                if (activity.refreshing) {
                    activity.refreshListView.finishRefresh();
                } else {
                    activity.refreshListView.finishLoadMore();
                }
                if (activity.hasMore)
                    activity.refreshListView.setHasMoreData(true);
                else
                    activity.refreshListView.setHasMoreData(false);
                break;
            case 2: // load failed
            case 3:
                // A first-load failure shows the error page. Later failures keep the current list
                // and show a toast. A parse failure may have cleared or partly filled the list, so
                // the adapter is told either way.
                activity.adapter.notifyDataSetChanged();
                if (activity.firstLoad) {
                    activity.loadableContainer.showErrorView();
                } else {
                    activity.dismissDialog();
                    if (activity.refreshing) {
                        activity.refreshListView.finishRefresh();
                    } else {
                        // A failed request leaves its page to be asked for again by the next
                        // load-more.
                        if (msg.what == 2) {
                            activity.page -= 1;
                        }
                        activity.refreshListView.finishLoadMore();
                    }
                    AppUtils.showToast(activity.getApplicationContext(),
                            R.string.nodata);
                }
                break;

            default:
                break;
        }

    }

}
