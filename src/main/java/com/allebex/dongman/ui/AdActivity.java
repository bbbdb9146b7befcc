package com.allebex.dongman.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.SplashAd;
import com.allebex.dongman.AppState;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;

public class AdActivity extends com.allebex.dongman.BaseActivity {

	private FrameLayout splashContainer; // 容纳开屏广告的容器
	private View loadingView;
	private View errorView;
	
	public boolean pendingReturn = false; //用于处理等待重新获取焦点后再进行页面的切换
	Handler timeoutHandler = new AdHandler(this);

	@Override
	protected void onRestart() {
		super.onRestart();
		// Completes a switch that was deferred while the window had no focus.
		if (pendingReturn) {
			handleFocusReturn();
		}
	}

	/**
	 * The first call without focus only marks the switch as pending. Any later call, or a call
	 * with focus, goes to the main screen.
	 */
	private void handleFocusReturn() {
		if (!hasWindowFocus() && !pendingReturn) {
			pendingReturn = true;
		} else {
			goToMain();
		}
	}

	final void goToMain(){
		// The timeout would open the main screen a second time.
		timeoutHandler.removeMessages(0);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing keeps Back from returning to the splash screen.
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ad_activity);
		initViews();
		loadSplashAd();
		bindListeners();
	}

	protected void initViews() {
		splashContainer = (FrameLayout) findViewById(R.id.splashcontainer);
		loadingView = findViewById(R.id.ad_loading);
		errorView = findViewById(R.id.ad_network_err);
		AppUtils.hideView(loadingView);
	}

	protected void bindListeners() {
	}

	protected void loadSplashAd() {
		new SplashAd(this, splashContainer, new AdSplashListener(this),"",true, SplashAd.SplashType.REAL_TIME);
		// delay in seconds before leaving the splash screen, kept within 1..4 or 5 by default
		int adDelay = AppState.getSplashAdDelay();
		if(adDelay<=0||adDelay>=5){
			// For example, 0 or 7 becomes 5 s, and 3 stays 3, giving 3000 ms.
			adDelay=5;
		}
		// The what 0 timeout moves on if the ad has not by then; goToMain and onDestroy remove it.
		Message timeoutMessage = new Message();
		timeoutMessage.what = 0;
		timeoutHandler.sendMessageDelayed(timeoutMessage, adDelay*1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timeoutHandler.removeMessages(0);
	}
}
