/*
 * Reloads the home feed by calling loadData whenever the loadable container reports a retry.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

class HomeRetryListener implements OnLoadableClickListener {

    final HomeActivity activity;

    HomeRetryListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData();
    }
}
