// Stand-in for the Baidu ad SDK's banner/video ad view. It shows nothing: once a listener is set it
// reports "no ad" to it on the main looper.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AdSize size, String adPlaceId) {
		super(context);
	}

	public void setListener(final AdViewListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdFailed("no ad");
			}
		});
	}

	public void destroy() {
	}
}
