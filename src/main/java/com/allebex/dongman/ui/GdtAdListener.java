/*
 * Shows a GDT interstitial ad as soon as it arrives, and logs the failure code when no ad is
 * served.
 */
package com.allebex.dongman.ui;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.allebex.dongman.util.AppUtils;

class GdtAdListener extends AbstractInterstitialADListener {
    final PlayerActivity activity;

    GdtAdListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADReceive() {
        try {
            // Exceptions while showing are swallowed, so an ad problem does not reach playback.
            activity.gdtInterstitialAd.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNoAD(int code) {
        try {
            AppUtils.logDebug("LoadInterstitialAd Fail:" + code);
        } catch (Exception ignored) {
        }
    }

}
