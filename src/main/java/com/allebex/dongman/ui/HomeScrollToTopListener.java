/*
 * Takes focus into the waterfall view and scrolls it back to its first item;
 * HomeWaterfallScrollListener hides the button again once scrollY is 0.
 */
package com.allebex.dongman.ui;

import android.view.View;

class HomeScrollToTopListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeScrollToTopListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.waterfallView.requestFocusFromTouch();
        activity.waterfallView.scrollToItem(0, 0);
    }
}
