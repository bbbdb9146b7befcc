/*
 * Shows a fixed recommendation page in a WebView with JavaScript on, caching off and a suffix
 * added to the user agent. onCreate binds views, configures and loads the page, then attaches the
 * back listener and restores any saved WebView state. Back presses first close a full-screen
 * custom view held in customView. The WebView is paused and resumed through reflection, and on
 * destroy it is hidden and handed to a delayed task.
 */
package com.allebex.dongman.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;

import java.lang.reflect.Method;

@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RecommendWebViewActivity extends BaseActivity {
	WebView webView;
	private LinearLayout backLayout;
	private TextView titleText;

	FrameLayout webContainer = null;

	private final String logTag = "CaohuManhuaRecommend";

	private WebChromeClient chromeClient = null;

	protected void bindViews() {
		backLayout = (LinearLayout) findViewById(R.id.webview_back);
		titleText = (TextView) findViewById(R.id.topbar_webview_title);
		webContainer = (FrameLayout) findViewById(R.id.framelayout);
		webView = (WebView) findViewById(R.id.webview);
	}

	protected void setListeners() {
		backLayout.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Sets the title, configures the WebView and loads the URL only when it is a network URL;
	 * otherwise it shows a toast and stops.
	 */
	protected void loadRecommendPage() {
		this.titleText
				.setText(R.string.setting_recommend_label);
		String recommendUrl = "http://recommend.example/update/app-recommend/donghua.html";
		if (recommendUrl == null || "".equals(recommendUrl)) {
			AppUtils.showToast(getApplicationContext(), "地址异常，无法加载网页");
			return;
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new RecommendWebViewClient(this));

		chromeClient = new RecommendChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		
		// The default user agent is kept and a token is appended to it.
		String UA = webView.getSettings().getUserAgentString();  
		  
        webView.getSettings().setUserAgentString(UA + " Rong/2.0");

		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);

		// Downloads started from the page go to a dedicated listener.
		webView.setDownloadListener(new RecommendDownloadListener(this));

		if (URLUtil.isNetworkUrl(recommendUrl)) {
			webView.loadUrl(recommendUrl);
		} else {
			AppUtils.showToast(getApplicationContext(), "地址异常，无法加载网页");
			return;
		}
	}

	@Override
	public void onBackPressed() {
		// While a custom view is shown, Back hides it through the chrome client instead of leaving
		// the activity.
		if(customView == null){ 
			super.onBackPressed(); 
		}else{ 
			chromeClient.onHideCustomView(); 
		} 
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_webview_activity);
		this.bindViews();
		this.loadRecommendPage();
		this.setListeners();
		// Restoring after loadRecommendPage means the saved state replaces the page that was just
		// requested.
		if(icicle != null){
			webView.restoreState(icicle);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Built-in zoom is switched on and the view hidden at once; destruction runs in a task
		// posted after the zoom-controls timeout.
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			long timeout = ViewConfiguration.getZoomControlsTimeout();
			Handler timer = new Handler();
			DestroyRecommendWebViewTask task = new DestroyRecommendWebViewTask(this);
			timer.postDelayed(task, timeout);
		}
		webViewPaused = false;
	}

	/**
	 * Set only after a successful reflective pause, so onResume resumes the WebView only to match
	 * a pause.
	 */
	private boolean webViewPaused = false;
	@Override
	public void onPause() {
		super.onPause();
		try {
			if (webView != null) {
				// Looks up the public onPause method by name and invokes it; any failure is
				// printed and the flag stays false.
				Method pause = webView.getClass().getMethod("onPause");
				pause.invoke(webView);
				webViewPaused = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MobclickAgent.onPageEnd(logTag);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (webViewPaused) {
				if (webView != null) {
					Method resume = webView.getClass().getMethod("onResume");
					resume.invoke(webView);
				}
				webViewPaused = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MobclickAgent.onPageStart(logTag);
		MobclickAgent.onResume(this);
	}

	/**
	 * Non-null while a full-screen custom view is shown; its callback is kept beside it.
	 */
	View customView = null;
	WebChromeClient.CustomViewCallback customViewCallback = null;
	
}
