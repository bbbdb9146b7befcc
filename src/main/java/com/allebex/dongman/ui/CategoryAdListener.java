/*
 * Reacts to the interstitial ad SDK's callbacks for the category list. Once an ad is ready it is
 * shown inside the bottom layout. The top layout is made visible only while an ad is on screen,
 * and it is hidden again when the ad is dismissed or fails.
 */
package com.allebex.dongman.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.allebex.dongman.util.AppUtils;

class CategoryAdListener implements InterstitialAdListener {
	private final RelativeLayout topLayout;
	private final RelativeLayout bottomLayout;
	final CategoryListActivity activity;
	
	CategoryAdListener(final CategoryListActivity activity, final RelativeLayout topLayout, final RelativeLayout bottomLayout) {
		this.activity = activity;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
	}

	@Override
	public void onAdReady() {
		try {
			AppUtils.logDebug("Paus onAdReady");
			activity.bdInterstitialAd.showAdInParentForVideoApp(activity, bottomLayout);
		} catch (Exception e) {
			// If showing the ad throws, the ad is destroyed and the activity's field is cleared; a
			// failure inside destroy is swallowed and leaves the field set.
			try {
				activity.bdInterstitialAd.destroy();
				activity.bdInterstitialAd = null;
			} catch (Exception e1) {
			}
		}
	}

	@Override
	public void onAdPresent() {
		topLayout.setVisibility(View.VISIBLE);
		AppUtils.logDebug("Paus onAdPresent");
	}

	@Override
	public void onAdClick(InterstitialAd ad) {
		AppUtils.logDebug("onAdClick");
	}

	@Override
	public void onAdDismissed() {
		AppUtils.logDebug("Paus onAdDismissed");
		topLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAdFailed(String reason) {
		topLayout.setVisibility(View.GONE);
		AppUtils.logDebug("Paus onAdFailed");
	}
}
