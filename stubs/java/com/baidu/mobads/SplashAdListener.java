// Stand-in for the Baidu ad SDK's splash ad listener. The SplashAd stand-in only ever calls
// onAdFailed.
package com.baidu.mobads;

public interface SplashAdListener {
	void onAdPresent();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdClick();
}
