/*
 * Answers every ad view callback by writing a warning-level log line and doing nothing else, so ad
 * and video events show up in logcat without changing the fragment.
 */
package com.allebex.dongman.ui;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class BaiduAdLogListener implements AdViewListener {

    /**
     * Fragment this listener was created for, kept as a field for the listener's lifetime.
     */
    final BaiduAdFragment owner;

    BaiduAdLogListener(BaiduAdFragment host) {
        this.owner = host;
    }

    @Override
    public void onAdSwitch() {
        Log.w("", "onAdSwitch");
    }

    @Override
    public void onAdShow(JSONObject info) {
        // The show and click payloads are logged through JSONObject.toString, so the whole object
        // appears on one line.
        Log.w("", "onAdShow " + info.toString());
    }

    @Override
    public void onAdReady(AdView adView) {
        Log.w("", "onAdReady " + adView);
    }

    @Override
    public void onAdFailed(String reason) {
        Log.w("", "onAdFailed " + reason);
    }

    @Override
    public void onAdClick(JSONObject info) {
        Log.w("", "onAdClick " + info.toString());
    }

    @Override
    public void onVideoStart() {
        Log.w("", "onVideoStart");
    }

    @Override
    public void onVideoFinish() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoError() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoClickAd() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoClickReplay() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoClickClose() {
        Log.w("", "onVideoFinish");
    }
}
