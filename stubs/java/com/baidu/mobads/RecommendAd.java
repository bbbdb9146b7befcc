// Stand-in for the Baidu ad SDK's recommend ad (an ad list opened from a button) and its event
// listener. It has no ad: a load reports "no ad" to the listener on the main looper and leaves the
// button as it is.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class RecommendAd {
	private RecommendEventListener listener;

	private RecommendAd(RecommendEventListener listener) {
		this.listener = listener;
	}

	public void load(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdFailed("no ad");
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}

	public interface RecommendEventListener {
		void onAdFailed(String reason);
	}

	public static class Builder {
		private RecommendEventListener listener;

		public Builder(View button, String appId, String adPlaceId) {
		}

		public Builder setEventListener(RecommendEventListener listener) {
			this.listener = listener;
			return this;
		}

		public RecommendAd build() {
			return new RecommendAd(listener);
		}
	}
}
