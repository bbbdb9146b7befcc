/*
 * On pull-to-refresh, sets a label for how long ago the last update was, then stamps the new time,
 * sets loading so the handler takes the refresh path, and starts loadData.
 */
package com.allebex.dongman.ui;

import java.util.Date;

import com.allebex.dongman.widget.pinterest.WaterfallRefreshListener;

class HomeUpdateTimeRefresher implements WaterfallRefreshListener {

    final HomeActivity activity;

    HomeUpdateTimeRefresher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshCancelled() {
    }

    @Override
    public void refreshUpdateText() {
        // Elapsed time is bucketed by upper bound, e.g. 4 minutes falls under the 6 minute check
        // and shows the "5分钟前更新" text; 91 minutes or more shows the current date instead.
        if (System.currentTimeMillis() - activity.lastUpdateTime < 60 * 1000) {
            activity.updateText = "刚刚更新";
        } else if (System.currentTimeMillis() - activity.lastUpdateTime < 2 * 60 * 1000) {
            activity.updateText = "1分钟前更新";
        } else if (System.currentTimeMillis() - activity.lastUpdateTime < 3 * 60 * 1000) {
            activity.updateText = "2分钟前更新";
        } else if (System.currentTimeMillis() - activity.lastUpdateTime < 6 * 60 * 1000) {
            activity.updateText = "5分钟前更新";
        } else if (System.currentTimeMillis() - activity.lastUpdateTime < 31 * 60 * 1000) {
            activity.updateText = "30分钟前更新";
        } else if (System.currentTimeMillis() - activity.lastUpdateTime < 61 * 60 * 1000) {
            activity.updateText = "1小时前更新";
        } else if (System.currentTimeMillis() - activity.lastUpdateTime < 91 * 60 * 1000) {
            activity.updateText = "1个半小时前更新";
        } else {
            activity.updateText = activity.dateFormatter.format(new Date()) + "更新";
        }
        activity.waterfallView.setSubText(activity.updateText);
        // The time is reset before loading, so the next label measures from this refresh even if
        // the load fails.
        activity.lastUpdateTime = System.currentTimeMillis();
        activity.loading = true;
        activity.loadData();
    }
}
