/*
 * Shows the back-to-top button whenever the waterfall is scrolled away from the top and hides it
 * at scrollY 0; item clicks are ignored here.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.pinterest.WaterfallItem;
import com.allebex.dongman.widget.pinterest.WaterfallScrollListener;
import com.allebex.dongman.util.AppUtils;

class HomeWaterfallScrollListener implements WaterfallScrollListener {

    final HomeActivity activity;

    HomeWaterfallScrollListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(WaterfallItem item, int position) {
    }

    @Override
    public void onScrollChanged(WaterfallItem scrollItem, int scrollY, int oldScrollY, int scrollYMax) {
        // Only an exact 0 hides the button, so a scroll of even 1 keeps it visible.
        if (scrollY == 0) {
            AppUtils.hideView(activity.backToTopButton);
        } else {
            AppUtils.showView(activity.backToTopButton);
        }
    }
}
