/*
 * Relays the Baidu splash ad's dismiss, fail and present events to the fragment's host; clicks are
 * only logged.
 */
package com.allebex.dongman.ui;

import com.baidu.mobads.SplashAdListener;
import com.allebex.dongman.util.AppUtils;

class SplashAdCallback implements SplashAdListener {
    final SplashAdFragment fragment;

    SplashAdCallback(SplashAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClick() {
        try {
            AppUtils.logDebug("RSplashActivityonAdClick");
        } catch (Exception e) {
            AppUtils.logDebug(e.getMessage());
        }
    }

    @Override
    public void onAdDismissed() {
        // Each callback is wrapped in a try/catch that logs the message. An exception from the
        // host, including a null host, therefore stays inside this listener instead of propagating
        // to the ad SDK.
        try {
            AppUtils.logDebug("RSplashActivityonAdDismissed");
            fragment.host.onDismissed();
        } catch (Exception e) {
            AppUtils.logDebug(e.getMessage());
        }
    }

    @Override
    public void onAdFailed(String failString) {
        try {
            AppUtils.logDebug("RSplashActivityonAdFailed");
            // The fail reason from the SDK is passed to the host unchanged.
            fragment.host.onFailed(failString);
        } catch (Exception e) {
            AppUtils.logDebug(e.getMessage());
        }
    }

    @Override
    public void onAdPresent() {
        try {
            AppUtils.logDebug("RSplashActivityonAdPresent");
            fragment.host.onPresent();
        } catch (Exception e) {
            AppUtils.logDebug(e.getMessage());
        }
    }

}
