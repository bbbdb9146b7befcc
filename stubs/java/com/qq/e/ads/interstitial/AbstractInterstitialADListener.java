// Stand-in for the GDT ad SDK's interstitial listener. The InterstitialAD stand-in only ever calls
// onNoAD.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {

	public abstract void onADReceive();

	public abstract void onNoAD(int code);
}
