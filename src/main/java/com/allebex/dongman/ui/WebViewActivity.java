/*
 * Shows a web page for one item passed by intent. onCreate reads the url, title, name, pid, play
 * list and index, then runs initViews, loadPage and bindListeners in that order, because the later
 * two use the views the first one finds. loadPage normalises the address and sets up scripting, a
 * bridge on newer systems, custom clients and a tagged user agent before loading. Back leaves
 * fullscreen first, pause and resume reach the WebView by reflection, and destruction hides the
 * WebView and defers its teardown through the handler.
 */
package com.allebex.dongman.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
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

import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {

	private final String logTag = "CaohuManhuaWebView";
	WebView webView;
	/**
	 * Replaced in onCreate by the "playList" extra, which leaves it null when that extra is
	 * absent.
	 */
	ArrayList playList = new ArrayList();
	int pid;
	int playIndex;
	String topic;
	String topicRead;
	String playSource;
	String lastUpdate;
	FrameLayout fullscreenContainer = null;
	private String name;
	private LinearLayout backButton;
	private TextView titleView;
	TextView fullscreenButton;
	private DatabaseManager database;
	private WebChromeClient chromeClient = null;

	/**
	 * Non-null while a fullscreen custom view is shown; onBackPressed uses it to decide whether
	 * back closes that view or the activity.
	 */
	View customView = null;
	WebChromeClient.CustomViewCallback customViewCallback = null;
	private String url;
	String title;
	private Article article;
	String coverPic;
	/**
	 * Set only after the reflective onPause succeeds, so onResume resumes only a WebView that was
	 * paused.
	 */
	private boolean paused = false;
	Handler handler = new WebViewHandler(this);
	
	protected void initViews() {
		backButton = (LinearLayout)findViewById(R.id.webview_back);
		titleView = (TextView)findViewById(R.id.topbar_webview_title);
		fullscreenButton = (TextView)findViewById(R.id.fullscreen);
		fullscreenContainer = (FrameLayout) findViewById(R.id.framelayout);
		webView=(WebView)this.findViewById(R.id.webview);
	}
	
	protected void bindListeners() {
		backButton.setOnClickListener(new WebViewBackListener(this));
		fullscreenButton.setOnClickListener(new WebViewPlayClickListener(this));
	}
	
	protected void loadPage() {
		
		String mTitle = "";
		if (title != null && !"".equals(title)) {
			// Example: title "X" and name "Y" give 《X》Y; an empty or missing title leaves the bar
			// blank.
			mTitle = "《" + title + "》"+name;
		}
		titleView.setText(mTitle);

		
		try {
			// A failing lookup is only printed and leaves article unchanged.
			article = database.getWatchRecord(pid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (url != null && !"".equals(url)) {
			if (!url.startsWith("http://") && !url.startsWith("HTTP://")
					&& !url.startsWith("Http://") && !url.startsWith("HTTPS://")
					&& !url.startsWith("https://"))
				url = "http://" + url;
			
			webView.getSettings().setJavaScriptEnabled(true);
			// Below API 17 a page's script reaches every public method of the bridge, getClass() too,
			// so the bridge is added only where just its @JavascriptInterface method is open.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				webView.addJavascriptInterface(new PlaySourceBridge(WebViewActivity.this), "JsCallback");
			}
			
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			// chromeClient is kept in a field so onBackPressed can close the fullscreen view
			// through it.
			webView.setWebViewClient(new VideoSourceWebViewClient(WebViewActivity.this));
			chromeClient = new FullscreenChromeClient(WebViewActivity.this);
			webView.setWebChromeClient(chromeClient);
			
			// Pages are always fetched from the network, never from the WebView cache.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);

			// A token is appended to the stock user agent, so requests still carry the usual
			// device identifiers.
			String ua = webView.getSettings().getUserAgentString();
			ua += " Rong/2.0";
			webView.getSettings().setUserAgentString(ua);

			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			
			webView.getSettings().setLoadWithOverviewMode(true);
			
			// Only http or https addresses are loaded; any other address, and a null or empty url,
			// get the same failure toast.
			if (URLUtil.isNetworkUrl(url)){
				webView.loadUrl(url);
			} else {
				AppUtils.showToast(getApplicationContext(), "地址异常，无法加载网页");
			}
		} else {
			AppUtils.showToast(getApplicationContext(), "地址异常，无法加载网页");
		}
	}
	
	@Override
	public void onBackPressed() {
		if (customView == null) {
			super.onBackPressed();
		} else {
			// When into fullOption mode, click the back key means close that
			chromeClient.onHideCustomView();
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_webview_activity);
		
		Intent intent = getIntent();
		// Without the url extra the field stays null, and loadPage shows the failure toast.
		if (intent.hasExtra("url")) {
			url = intent.getStringExtra("url");
		}
		
		database = DatabaseManager.getInstance(this);
		title = intent.getStringExtra("title");
		name = intent.getStringExtra("name");
		// pid defaults to 0 when the extra is missing and is the key for the watch record lookup
		// in loadPage.
		pid = intent.getIntExtra("pid", 0);
		coverPic = getIntent().getStringExtra("litpic");
		topic = getIntent().getStringExtra("zt");
		topicRead = getIntent().getStringExtra("zt_read");
		
		playIndex = getIntent().getIntExtra("index", 0);
		playList = (ArrayList) getIntent().getSerializableExtra("playList");
		lastUpdate = getIntent().getStringExtra("lastUpdate");
		
		// 初始化view控件
		initViews();

		// 加载webview页面
		loadPage();
		
		// 绑定监听器
		bindListeners();

		if (savedInstanceState != null) {
			// Runs after loadPage, so a saved history replaces the freshly requested page.
			webView.restoreState(savedInstanceState);
		}
	}
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			// The WebView is hidden now and DestroyWebViewTask runs only after the zoom-controls
			// timeout, once any zoom controls shown have timed out.
			long timeout = ViewConfiguration.getZoomControlsTimeout();
	        handler.postDelayed(new DestroyWebViewTask(this), timeout);
		}
		
		paused = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		
		try {
			if (webView != null) {
				// Reflection turns a missing method into an exception caught below rather than a
				// failure at this call.
				webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
				paused = true;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		com.e.a.b.b(logTag);
		com.e.a.b.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		try {
			if (paused) {
				if (webView != null) {
					webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
				}
				paused = false;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		com.e.a.b.a(logTag);
		com.e.a.b.b(this);
	}
   
}
