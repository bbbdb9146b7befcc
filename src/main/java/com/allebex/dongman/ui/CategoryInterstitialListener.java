/*
 * Callbacks for the activity's gdtInterstitialAd request: a received ad is shown at once and any
 * exception from show is ignored, while a missing ad only has its error code logged.
 */
package com.allebex.dongman.ui;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.allebex.dongman.util.AppUtils;

class CategoryInterstitialListener extends AbstractInterstitialADListener {
	final CategoryListActivity activity;
	
	CategoryInterstitialListener(final CategoryListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onADReceive() {
		try {
			activity.gdtInterstitialAd.show();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onNoAD(int code) {
		try {
			AppUtils.logDebug("LoadInterstitialAd Fail:" + code);
		} catch(Exception e) {}
	}
}
