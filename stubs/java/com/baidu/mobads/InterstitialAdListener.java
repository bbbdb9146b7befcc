// Stand-in for the Baidu ad SDK's interstitial ad listener. The InterstitialAd stand-in only ever
// calls onAdFailed.
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdClick(InterstitialAd ad);

	void onAdDismissed();

	void onAdFailed(String reason);
}
