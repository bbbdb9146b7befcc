/*
 * Reacts to splash ad events from the ads SDK for an AdActivity: a failed ad sends the activity on
 * to its main screen, while dismiss, present and click events do nothing here.
 */
package com.allebex.dongman.ui;

import com.baidu.mobads.SplashAdListener;

/**
 * Class: AdSplashListener<br>
 *
 */
class AdSplashListener implements SplashAdListener {

    final AdActivity activity;

    /**
     * Create a new AdSplashListener.
     */
    AdSplashListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdPresent() {
    }

    @Override
    public void onAdFailed(String reason) {
        activity.goToMain();
    }

    @Override
    public void onAdClick() {
    }
}
