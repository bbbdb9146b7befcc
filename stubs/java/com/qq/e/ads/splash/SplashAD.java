// Stand-in for the GDT ad SDK's splash ad. It has no ad: it puts nothing into the container and
// reports "no ad" (code 0) to the listener on the main looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAD {

	public SplashAD(Activity activity, ViewGroup container, String appId, String posId, final SplashADListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onNoAD(0);
			}
		});
	}
}
