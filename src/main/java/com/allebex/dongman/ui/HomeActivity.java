/*
 * Home screen built around a pull-to-refresh waterfall grid with a banner header and a four-link
 * footer, plus an optional floating ad button and top-bar buttons for update, history and search.
 * onCreate reads the two ad settings before initViews, because initViews uses them to decide
 * whether the ad button shows and which ad it wires up. initData then calls loadData, which
 * requests the home data with HomeDataResponseHandler. The banners and recommendList fields,
 * bindBanner and setupAdapter hold and display that data. The loading flag decides whether
 * loadData first switches the container to its content view.
 */
package com.allebex.dongman.ui;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.RecommendAd;
import com.qq.e.ads.appwall.APPWall;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.model.MediaInfo;
import com.allebex.dongman.model.SearchResult;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.widget.LoadableContainer;
import com.allebex.dongman.widget.banner.BannerAutoPlayer;
import com.allebex.dongman.widget.banner.NetworkImageIndicatorView;
import com.allebex.dongman.widget.pinterest.RefreshWaterfallView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomeActivity extends BaseActivity {
	private HttpManager httpManager;
	RecommendAd recommendAd;
	String updateText;
	long lastUpdateTime;
	
	private ImageView updateButton;
	private ImageView historyButton;
	private FrameLayout searchContainer;
	private EditText searchInput;
	ImageView backToTopButton;
	LoadableContainer loadableContainer;
	RefreshWaterfallView waterfallView;
		
	private View bannerView;
	private NetworkImageIndicatorView bannerIndicator;
	
	private View footerView;
	private TextView footerText1;
	private TextView footerText2;
	private TextView footerText3;
	private TextView footerText4;
	private ImageView adButton;
	
	HomeGridAdapter homeAdapter;
	private SharedPreferences settings;
	
	/**
	 * Banner entries read by bindBanner; it does nothing while this list is null or empty.
	 */
	ArrayList<SearchResult> banners = new ArrayList<SearchResult>();
	ArrayList<MediaInfo> recommendList = new ArrayList<MediaInfo>();
	
	private int buttonAdEnabled;
	private int buttonAdType;
	private int unusedCounterJ = 0;
	private int unusedCounterK = 0;
	
	/**
	 * While true, loadData leaves the container's current view as it is instead of switching to
	 * the content view.
	 */
	boolean loading = false;
	
	SimpleDateFormat dateFormatter = new SimpleDateFormat("MM-dd HH:mm");
	Handler handler = new HomeMessageHandler(this);
	
	/**
	 * Needs loadableContainer and waterfallView from initViews. Offline, it also stops any running
	 * pull-refresh so the refresh state ends, then shows the offline view. Online, the reply is
	 * handled by HomeDataResponseHandler.
	 */
	final void loadData() {
		if (!loading) {
			loadableContainer.showContentView();
		}
		if (AppUtils.isNetworkAvailable(this)) {
			HttpManager.getInstance().get("http://dmdata.comicsite.example/mobileapp/shouye.php", new HomeDataResponseHandler(this));
		} else {
			waterfallView.stopRefresh();
			loadableContainer.showOfflineView();
		}
	}
	
	/**
	 * Every non-empty list gets the click listener. The indicator is cleared, refilled and given a
	 * looping auto-player only when there are at least two banners. With exactly one banner, the
	 * indicator's content is left as it was.
	 */
	final void bindBanner() {
		if (null == banners || banners.size() <= 0) {
			return;
		}

		bannerIndicator = (NetworkImageIndicatorView) bannerView.findViewById(R.id.network_indicate_view);
		
		bannerIndicator.setOnItemClickListener(new HomeBannerClickListener(this));
		if (banners.size() > 1) {
			bannerIndicator.clear();
			
			bannerIndicator.setupLayoutByImageUrl(banners);
			bannerIndicator.refresh();
			
			BannerAutoPlayer bannerPlayer = new BannerAutoPlayer(bannerIndicator);
			bannerPlayer.setLoop(true);
			bannerPlayer.setAnimationType(5);
			bannerPlayer.setDelay(3000L, 3000L);
			bannerPlayer.start();
		}
	}

	/**
	 * Creates a new HomeGridAdapter each call and attaches it to the grid together with the scroll
	 * listener.
	 */
	final void setupAdapter() {
		homeAdapter = new HomeGridAdapter(this, getApplicationContext());
		waterfallView.setAdapter(homeAdapter);
		waterfallView.setOnScrollListener(new HomeWaterfallScrollListener(this));
	}
	
	/**
	 * Moves the view from its place toward (10, 10) pixels and back. CycleInterpolator repeats
	 * that swing counts times within the 1000 ms duration, so counts 5 gives five swings of 200 ms
	 * each.
	 */
	public Animation createShakeAnimation(int counts){
	   TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
	   translateAnimation.setInterpolator(new CycleInterpolator(counts));
	   translateAnimation.setDuration(1000);
	   return translateAnimation;
	}
	
	protected void initViews() {
		updateButton = (ImageView) findViewById(R.id.topbar_update);
		historyButton = (ImageView) findViewById(R.id.topbar_history);
		searchContainer = (FrameLayout) findViewById(R.id.lySearchInput);
		searchInput = (EditText) findViewById(R.id.etHomeSearch);
		
		loadableContainer = (LoadableContainer) findViewById(R.id.homeLoadableContainer);
		waterfallView = (RefreshWaterfallView) findViewById(R.id.staggeredGridView);
		waterfallView.setPullLoadEnable(false);
		
		adButton = (ImageView) findViewById(R.id.adBtn);
		AppUtils.logDebug("home:"+buttonAdEnabled);
		// The ad button shows only when setting_buttonAd is 1. Type 0 wires an APPWall to the
		// button's click; type 1 builds a RecommendAd bound to the button and loads it. An
		// exception in either try block is swallowed, which leaves the button visible with nothing
		// attached, and so does any other type value.
		if (1 == buttonAdEnabled) {
			adButton.setVisibility(View.VISIBLE);
			if (0 == buttonAdType) {
				AppUtils.logDebug("buttonad AD_TYPE_GDT");
				try {
					APPWall appWall = new APPWall(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
					adButton.setOnClickListener(new HomeAppWallClickListener(this, appWall));
				} catch (Exception e) {}
			} else if (1 == buttonAdType) {
				AppUtils.logDebug("buttonad AD_TYPE_BD");
				try {
					RecommendAd.Builder adBuilder = new  RecommendAd.Builder(adButton, "YOUR_BAIDU_APP_ID", "");
					adBuilder.setEventListener(new HomeBaiduAdListener(this));
					recommendAd = adBuilder.build();
					recommendAd.load(this);
				} catch (Exception e) {}
			}
		} else {
			adButton.setVisibility(View.GONE);
		}
		
		// The banner header and the footer are inflated without a parent and attached to the grid
		// here. bindBanner later looks up the indicator inside bannerView, so this must run first.
		bannerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_home_banner, null);
		waterfallView.addHeaderView(bannerView);
		backToTopButton = (ImageView) findViewById(R.id.btn_toTop);
		
		footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_home_footer, null);
		footerText1 = (TextView) footerView.findViewById(R.id.homeFooter1);
		footerText2 = (TextView) footerView.findViewById(R.id.homeFooter2);
		footerText3 = (TextView) footerView.findViewById(R.id.homeFooter3);
		footerText4 = (TextView) footerView.findViewById(R.id.homeFooter4);
		waterfallView.addFooterView(footerView);
	}

	protected void bindListeners() {
		waterfallView.setOnRefreshListener(new HomeUpdateTimeRefresher(this));
		updateButton.setOnClickListener(new HomeScheduleClickListener(this));
		historyButton.setOnClickListener(new HomeWatchRecordsClickListener(this));
		backToTopButton.setOnClickListener(new HomeScrollToTopListener(this));
		searchContainer.setOnClickListener(new HomeSearchClickListener(this));
		searchInput.setOnClickListener(new HomeSearchBarClickListener(this));
		
		footerText1.setOnClickListener(new HomeAdventureClickListener(this));
		footerText2.setOnClickListener(new HomeMechaClickListener(this));
		footerText3.setOnClickListener(new HomeSportsClickListener(this));
		footerText4.setOnClickListener(new HomeRomanceClickListener(this));
		
		loadableContainer.setOnLoadableClickListener(new HomeRetryListener(this));
	}

	protected void initData() {
		loadData();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_home_activity);

		settings = getSharedPreferences("new_setting", MODE_PRIVATE);
		// Both ad settings default to 0, so when nothing is stored the ad button stays hidden.
		buttonAdEnabled = settings.getInt("setting_buttonAd", 0);
		buttonAdType = settings.getInt("setting_adTypeButton", 0);
		httpManager = HttpManager.getInstance();
		
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// the ad only exists when the Baidu button ad was set up
		if (recommendAd != null) {
			recommendAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus gain and loss, each time giving the ad button a fresh five-swing
		// shake.
		adButton.setAnimation(createShakeAnimation(5));
	}
}
