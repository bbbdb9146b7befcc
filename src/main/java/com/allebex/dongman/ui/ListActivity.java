/*
 * List screen that pages through media items from a server into a pull-to-refresh list, with the
 * same optional floating ad button as the home screen. onCreate reads the ad settings and the
 * "content" and "title" extras before initViews, since initViews needs the ad settings and
 * initData needs the title. initData attaches ListItemAdapter and requests currentPage through
 * loadPage. Replies go to ListResponseHandler. The fields items, currentPage, hasMore, loading and
 * showLoading hold the paging state shared with those handlers.
 */
package com.allebex.dongman.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.RecommendAd;
import com.qq.e.ads.appwall.APPWall;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.model.MediaInfo;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.widget.LoadableContainer;
import com.allebex.dongman.widget.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListActivity extends BaseActivity {
	private String title;
	private String contentPath;

	private View backButton;
	private TextView titleView;
	PullToRefreshListView refreshList;
	LoadableContainer loadableContainer;
	private ListView listView;
	List<MediaInfo> items;
	int currentPage;
	ListItemAdapter listAdapter;
	String lastUpdateText;
	boolean hasMore;
	
	RecommendAd recommendAd;
	String statusLabel;
	private SharedPreferences settings;
	private int buttonAdEnabled;
	private int adType;
	private final String pageTag = "CaohuManhuaList";
	private ImageButton adButton;
	
	boolean loading;
	
	private SimpleDateFormat dateFormat;
	boolean showLoading;
	
	Handler handler;
	
	/**
	 * Paging starts at page 1 with more pages assumed, and showLoading is true so the first
	 * loadPage switches the container to its content view.
	 */
	public ListActivity() {
		items = new ArrayList();
		currentPage = 1;
		hasMore = true;
		loading = false;
		dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		showLoading = true;
		handler = new ListMessageHandler(this);
	}
	
	/**
	 * 0 yields an empty label. Any other value is formatted with dateFormat as zero-padded
	 * month-day and 24-hour hour:minute.
	 */
	private String formatTime(long millis) {
		if (0L == millis) {
			return "";
		}
		return dateFormat.format(new Date(millis));
	}
	
	/**
	 * The page number is joined with "&", so contentPath has to carry its own query part. Offline
	 * it only shows the offline view and sends nothing.
	 */
	void loadPage(int page) {
		if (showLoading) {
			loadableContainer.showContentView();
		}
		if (AppUtils.isNetworkAvailable(this)) {
			final String url = "http://dmdata.comicsite.example/mobileapp/"+contentPath+"&page="+page;
			HttpManager.getInstance().get(url, new ListResponseHandler(this));
		} else {
			loadableContainer.showOfflineView();
		}
	}
	
	/**
	 * Stamps the list's last-updated label with the current time in dateFormat's pattern.
	 */
	final void updateRefreshTime() {
		String time = formatTime(System.currentTimeMillis());		
		refreshList.setLastUpdatedLabel(time);
	}
	
	protected void initViews() {
		backButton = findViewById(R.id.list_back);
		titleView = (TextView) findViewById(R.id.topbar_list_title);
		
		loadableContainer = (LoadableContainer) findViewById(R.id.listLoadableContainer);
		refreshList = (PullToRefreshListView) findViewById(R.id.listview);
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		listView = refreshList.getRefreshableView();
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(null);
		adButton = (ImageButton) findViewById(R.id.listAdBtn);
		AppUtils.logDebug("list:"+buttonAdEnabled);
		// As on the home screen, only setting_buttonAd 1 shows the button. Type 0 wires an APPWall
		// to its click; type 1 builds and loads a RecommendAd on it. A swallowed exception, or any
		// other type value, leaves the button visible with nothing attached.
		if (1 == buttonAdEnabled) {
			adButton.setVisibility(View.VISIBLE);
			if (0 == adType) {
				AppUtils.logDebug("buttonad AD_TYPE_GDT");
				try {
					APPWall appWall = new APPWall(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
					adButton.setOnClickListener(new AppWallClickListener(this, appWall));
				} catch (Exception e) {}
			} else if (1 == adType) {
				AppUtils.logDebug("buttonad AD_TYPE_BD");
				try {
					RecommendAd.Builder adBuilder = new  RecommendAd.Builder(adButton, "YOUR_BAIDU_APP_ID", "");
					adBuilder.setEventListener(new ListBaiduAdListener(this));
					recommendAd = adBuilder.build();
					recommendAd.load(this);
				} catch (Exception e) {}
			}
		} else {
			adButton.setVisibility(View.GONE);
		}
	}
	
	protected void bindListeners() {
		backButton.setOnClickListener(new ListCloseListener(this));
		refreshList.setOnRefreshListener(new ListRefreshListener(this));
		
		loadableContainer.setOnLoadableClickListener(new ListReloadListener(this));
	}
	
	/**
	 * Must run after initViews because it uses titleView, listView and the container. It issues
	 * the first request for currentPage, which is 1 on a fresh activity.
	 */
	protected void initData() {
		titleView.setText(title);
		listAdapter = new ListItemAdapter(this, getApplicationContext());
		listView.setAdapter(listAdapter);
		loading = false;
		loadPage(currentPage);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_list_activity);

		settings = getSharedPreferences("new_setting", MODE_PRIVATE);
		buttonAdEnabled = settings.getInt("setting_buttonAd", 0);
		adType = settings.getInt("setting_adTypeButton", 0);
		contentPath = getIntent().getStringExtra("content");
		title = getIntent().getStringExtra("title");
		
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
	protected void onPause() {
		super.onPause();
		com.e.a.b.b(pageTag);
		com.e.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.e.a.b.a(pageTag);
		com.e.a.b.b(this);
	}
}
