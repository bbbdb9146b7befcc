/*
 * Applies home feed results on the handler's thread by message code. Code 1 binds new data, codes
 * 2 and 3 end the refresh and show the error view, and code 4 only ends the refresh.
 */
package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {

    final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // loading marks a pull-to-refresh and is set by HomeUpdateTimeRefresher. In that
                // case the refresh ends and the existing adapter is redrawn, while a first load
                // creates the adapter through setupAdapter.
                if (activity.loading) { // 刷新
                    activity.waterfallView.onRefreshComplete();
                    activity.bindBanner();
                    if (activity.homeAdapter != null) {
                        activity.homeAdapter.notifyDataSetChanged();
                    }
                } else {
                    activity.bindBanner();
                    activity.setupAdapter();
                }
                activity.loadableContainer.showProgressView();
                break;
            case 2: // 获取数据失败
            case 3: // 解析数据失败
                activity.waterfallView.onRefreshComplete();
                activity.loadableContainer.showErrorView();
                break;
            case 4:
                activity.waterfallView.onRefreshComplete();
                break;
            default:
                break;
        }
    }
}
