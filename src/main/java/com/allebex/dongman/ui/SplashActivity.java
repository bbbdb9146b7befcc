/*
 * Shows the splash layout, then either hands control to an update check when a network is
 * available, or after two seconds shows a no-connection toast, opens MainActivity and finishes
 * itself.
 */
package com.allebex.dongman.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.allebex.dongman.R;
import com.allebex.dongman.UILApplication;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.UpdateChecker;

public class SplashActivity extends Activity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash_activity);
		if (AppUtils.isNetworkAvailable(this)) {//如果有网,检查更新
			// On this path the activity neither opens MainActivity nor finishes itself, so what
			// follows is left to UpdateChecker.
			new UpdateChecker(SplashActivity.this, ((UILApplication) getApplication()).getHttpClient(), true).checkUpdate();
		} else {//如果无网，打开主activity
			// Posted, not slept on the UI thread, so the splash draws during the two seconds.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AppUtils.showToast(SplashActivity.this, R.string.network_noconnect);
					Intent intent = new Intent(SplashActivity.this, MainActivity.class);
					startActivity(intent);
					// Finishing removes the splash from the back stack.
					finish();
				}
			}, 2000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token clears every pending callback, so the delayed launch cannot fire after
		// destruction.
		handler.removeCallbacksAndMessages(null);
	}
}
