/*
 * Reacts to events from the video interstitial ad shown in the quit dialog. When the ad fails, its
 * video finishes or its video errors, the ad container is hidden and the tips text is shown. This
 * undoes the swap QuitDialogClickListener made when it showed the ad. Every other ad event is
 * ignored.
 */
package com.allebex.dongman.ui;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.allebex.dongman.util.AppUtils;

import org.json.JSONObject;

class QuitAdListener implements AdViewListener {
    final QuitDialogClickListener owner;
    private final FrameLayout adContainer;
    private final TextView tipsView;

    QuitAdListener(QuitDialogClickListener owner, FrameLayout adContainer, TextView tipsView) {
        this.owner = owner;
        this.adContainer = adContainer;
        this.tipsView = tipsView;
    }

    @Override
    public void onAdSwitch() {

    }

    @Override
    public void onAdShow(JSONObject jsonObject) {

    }

    @Override
    public void onAdReady(AdView adView) {

    }

    @Override
    public void onAdFailed(String s) {
        // This is the same hide-then-show pair used by onVideoFinish and onVideoError, so the
        // dialog falls back to its text however the ad ends.
        AppUtils.hideView(adContainer);
        AppUtils.showView(tipsView);
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoFinish() {
        AppUtils.hideView(adContainer);
        AppUtils.showView(tipsView);
    }

    @Override
    public void onVideoError() {
        AppUtils.hideView(adContainer);
        AppUtils.showView(tipsView);
    }

    @Override
    public void onVideoClickClose() {

    }

    @Override
    public void onVideoClickReplay() {

    }

    @Override
    public void onVideoClickAd() {

    }
}
