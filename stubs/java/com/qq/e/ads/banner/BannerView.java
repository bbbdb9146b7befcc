// Stand-in for the GDT ad SDK's banner view. It shows nothing: a load reports "no ad" (code 0) to
// the listener on the main looper.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
	}

	/**
	 * Ignored here; the GDT banner reloads itself at this interval in seconds.
	 */
	public void setRefresh(int seconds) {
	}

	public void setADListener(AbstractBannerADListener listener) {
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

	public void destroy() {
		listener = null;
	}
}
