// Stand-in for the Baidu ad SDK's interstitial ad. It has no ad: a load reports "no ad" to the
// listener on the main looper, and showing puts nothing on screen.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class InterstitialAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, AdSize size, String adPlaceId) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAdForVideoApp(int width, int height) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdFailed("no ad");
				}
			}
		});
	}

	public void showAdInParentForVideoApp(Activity activity, RelativeLayout parent) {
	}

	public void destroy() {
		listener = null;
	}
}
