package com.allebex.dongman.ui;

import com.baidu.mobads.RecommendAd;
import com.allebex.dongman.util.AppUtils;

/**
 * Only logs the recommend ad's events; the ad button stays as it is.
 */
class ListBaiduAdListener implements RecommendAd.RecommendEventListener {
    final ListActivity activity;

    ListBaiduAdListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed(String reason) {
        // The failure reason goes only to the debug log. No retry or fallback follows.
        AppUtils.logDebug("RecommendAd onAdFailed " + reason);
    }
}
