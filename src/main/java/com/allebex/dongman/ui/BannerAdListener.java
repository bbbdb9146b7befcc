/*
 * Writes banner ad events for an AdFragment to the debug log: that an ad was received, or the
 * no-ad error code. Any exception thrown while logging is swallowed.
 */
package com.allebex.dongman.ui;

import com.qq.e.ads.banner.AbstractBannerADListener;
import com.allebex.dongman.util.AppUtils;

class BannerAdListener extends AbstractBannerADListener {
	final AdFragment owner;

	BannerAdListener(AdFragment owner) {

		this.owner = owner;
	}

	@Override
	public void onADReceiv() {
		try {
			AppUtils.logDebug("ONBannerReceive");
		} catch (Exception e) {

		}
	}

	@Override
	public void onNoAD(int code) {
		try {
			AppUtils.logDebug("BannerNoAD Code=" + code);

		} catch (Exception e) {

		}
	}
}
