/*
 * Handles a Baidu interstitial ad shown during playback. The ad is drawn into adParent once it is
 * ready. The adBanner container is visible only while an ad is presented, and it is hidden again
 * when the ad is dismissed or fails.
 */
package com.allebex.dongman.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.allebex.dongman.util.AppUtils;

class BaiduAdListener implements InterstitialAdListener {
    final PlayerActivity activity;
    private final RelativeLayout adParent;
    private final RelativeLayout adBanner;

    BaiduAdListener(PlayerActivity activity, RelativeLayout adBanner, RelativeLayout adParent) {
        this.activity = activity;
        this.adBanner = adBanner;
        this.adParent = adParent;
    }

    @Override
    public void onAdClick(InterstitialAd ad) {
        AppUtils.logDebug("onAdClick");
    }

    @Override
    public void onAdDismissed() {
        AppUtils.logDebug("Paus onAdDismissed");
        adBanner.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailed(String reason) {
        adBanner.setVisibility(View.GONE);
        AppUtils.logDebug("Paus onAdFailed");
    }

    @Override
    public void onAdPresent() {
        adBanner.setVisibility(View.VISIBLE);
        AppUtils.logDebug("Paus onAdPresent");
    }

    @Override
    public void onAdReady() {
        try {
            AppUtils.logDebug("Paus onAdReady");
            // If showing fails, the ad is destroyed and the activity's field is cleared, so code
            // that reads baiduInterstitialAd afterwards must allow null. If destroy itself throws,
            // the field keeps its old value.
            activity.baiduInterstitialAd.showAdInParentForVideoApp(activity, adParent);
        } catch (Exception e) {
            try {
                activity.baiduInterstitialAd.destroy();
                activity.baiduInterstitialAd = null;
            } catch (Exception e1) {
                //ignore this exception
            }
        }
    }

}
