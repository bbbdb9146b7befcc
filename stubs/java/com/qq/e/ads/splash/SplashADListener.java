// Stand-in for the GDT ad SDK's splash listener. The SplashAD stand-in only ever calls onNoAD.
package com.qq.e.ads.splash;

public interface SplashADListener {
	void onADPresent();

	void onADDismissed();

	void onNoAD(int code);
}
