// Stand-in for the GDT ad SDK's interstitial ad (its destory spelling kept). It has no ad: a load
// reports "no ad" (code 0) to the listener on the main looper, and show puts nothing on screen.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAD {
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onNoAD(0);
				}
			}
		});
	}

	public void show() {
	}

	public void destory() {
		listener = null;
	}
}
