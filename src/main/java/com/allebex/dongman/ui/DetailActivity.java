/*
 * Shows one comic's detail page. Each onResume looks up the views and may load a bar ad fragment.
 * It then reads the collection flag and watch record from DatabaseManager and requests the content
 * for contentId through HttpManager with a DetailResponseHandler. bindDetail turns the loaded
 * comicDetail into the header texts, cover, tags and collect icon, and builds a three-tab
 * ViewPager of introduction, episodes and recommend fragments that opens on the episodes tab.
 * Listener and handler classes receive this activity and work on its package-visible fields such
 * as comicDetail, collected, pager and handler.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.model.MediaInfo;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.util.ImageDisplay;
import com.allebex.dongman.widget.DkLabelView;
import com.allebex.dongman.widget.LoadableContainer;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends FragmentActivity {
	
	/**
	 * Passed to the com.e.a.b calls in onResume and onPause.
	 */
	private final String TAG = "CaohuManhuaDetail";
	private ImageButton btnDownload;
	ImageButton btnCollect;
	ViewPager pager;
	private DetailPagerAdapter pagerAdapter;
	private TextView tabIntroduction, tabEpisodes,tabRecommend;
	/**
	 * Filled by bindDetail in tab order: index 0 introduction, 1 episodes, 2 recommend. These are
	 * the same indices that selectTab colours.
	 */
	List tabFragments = new ArrayList();
	//详情数据对象
	MediaInfo comicDetail;
	List recommendList = new ArrayList();
	//播放记录
	Article watchRecord;
	//连载状态
	private String updateLabel, updateText;
	//广告设置
	private SharedPreferences prefs;
	/**
	 * Read once in onCreate from the "new_setting" preferences, with a default of 1. Only the
	 * value 1 shows the bar ad container and loads an ad fragment.
	 */
	private int barAdSetting;
	//页面标识
	int contentId;
	//最新一集名称
	String datePattern = "yyyy-MM-dd";
	/**
	 * Set by bindDetail to the name of the last episode in the list. It stays "" while no episode
	 * has been seen.
	 */
	String lastChapterTitle = "";
	//收藏状态
	boolean collected = false;
	//提示信息
	Handler handler = new DetailHandler(this);
	AlertDialog collectDialog, uncollectDialog;
	//Fragment管理
	private FragmentManager supportFragmentManager;
	
	//生命周期相关
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_detail_activity);
		prefs = getSharedPreferences("new_setting", MODE_PRIVATE);
		barAdSetting = prefs.getInt("setting_barAd", 1);
		
		// get id from intent
		contentId = getIntent().getIntExtra("id", 0);
		supportFragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// findViews runs on every resume and calls updateAdVisibility, so the bar ad is reloaded
		// each time the page comes back.
		findViews();
		//加载收藏状态
		loadCollectState();
		//绑定事件监听

		bindListeners();
		//统计
		com.e.a.b.a(this.TAG);
		com.e.a.b.b(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.e.a.b.b(this.TAG);
		com.e.a.b.a(this);
	}
	
	//初始化
	///查找View
	private View backView;
	LoadableContainer loadableContainer;
	private TextView titleView;
	private ImageView coverView;
	private DkLabelView tagsView;
	private TextView lastUpdateView, updateTipView;
	private Button watchButton;
	
	//子方法
	///加载广告
	private void loadBarAd(){
		if (barAdSetting == 1) {
			AppUtils.logDebug("showBarAd");
			try {
				FragmentManager fragmentManager=getSupportFragmentManager();
				FragmentTransaction transaction=fragmentManager.beginTransaction();
				//处理已存在的广告Fragment
				Fragment f = fragmentManager.findFragmentById(R.id.page_ad);
				// Any ad fragment already in page_ad is removed in the same transaction that adds
				// the new one, so repeated resumes leave one ad fragment in the container.
				if (f != null) {
					transaction.remove(f);
				}
				Fragment fragment=null;
				// setting_adTypeBar picks the fragment class: 0 gives AdFragment, 2 a web fragment
				// with an ad URL, and 1 the third ad fragment.
				int adType = prefs.getInt("setting_adTypeBar", 0);
				if (adType == 0) {
					AppUtils.logDebug("barad AD_TYPE_GDT");
					fragment = AdFragment.newInstance();
				} else if (adType == 2) {
					fragment = AdWebFragment.newInstance("http://data.comicapp.example/update/ad.php?type=adBar");
				} else if (adType == 1) {
					AppUtils.logDebug("barad AD_TYPE_BD");
					fragment = BaiduAdFragment.newInstance();
				}
				transaction.add(R.id.page_ad, fragment);
				// commitAllowingStateLoss lets the commit go through even after the activity state
				// has been saved, where commit would throw. Any exception in this block is only
				// logged.
				transaction.commitAllowingStateLoss();
				
				
			} catch (Exception e) {
				AppUtils.logDebug(e.getMessage());
			}
			
		}
	}
	
	//子方法
	/// 加载数据
	private void loadContent() {
		// The content view is shown first and is replaced by the offline view when there is no
		// network. Otherwise the request goes out with a DetailResponseHandler that holds this
		// activity.
		loadableContainer.showContentView();
		if (!AppUtils.isNetworkAvailable(this)) {
			loadableContainer.showOfflineView();
		} else {
			String url = "http://dmdata.comicapp.example/mobileapp/content.php?id="+contentId;
			HttpManager.getInstance().get(url,
					new DetailResponseHandler(this));
		}
	}
	
	final void bindDetail() {
		// Does nothing until comicDetail has been set.
		if (comicDetail != null) {
			titleView.setText(comicDetail.getTitle());
			ImageDisplay.displayImage(comicDetail.getDescription(), coverView,
					new DetailImageListener(this));
			tagsView.setText(comicDetail.getImages());
			tagsView.setOnItemClickListener(new DetailTagClickListener(this));
			// A category containing "完结" picks the over label, and anything else picks the update
			// label. Both are format strings that are filled with the last episode name below.
			if (comicDetail.getCategory().contains("完结")) {
				updateLabel = getResources().getString(R.string.overLabel);
			} else {
				updateLabel = getResources().getString(R.string.updateLabel);
			}
			if (comicDetail.getEpisodes() != null && comicDetail.getEpisodes().size() > 0) {
				// The last episode names the update text: with three episodes, the entry at index
				// 2 is used. getUpdateTime is parsed as seconds and multiplied by 1000 to get
				// milliseconds, and "(今天更新)" is appended when its yyyy-MM-dd day equals today's.
				updateText = String.format(updateLabel, comicDetail.getEpisodes().get(comicDetail.getEpisodes().size()-1).getName());
				if (AppUtils.formatDate(datePattern, Long.parseLong(comicDetail.getUpdateTime()) * 1000L)
						.equals(AppUtils.formatDate(datePattern, System.currentTimeMillis()))) {
					updateText += "(今天更新)";
				}
			} else {
				updateText = "没有更新";
			}
			if (comicDetail.getEpisodes() != null && comicDetail.getEpisodes().size() > 0) {
				Comment episode = comicDetail.getEpisodes().get(comicDetail.getEpisodes().size()-1);
				if (episode != null) {
					lastChapterTitle = episode.getName();
				}
			}
			lastUpdateView.setText(updateText);
			updateTipView.setText(comicDetail.getRegion());
			// collected was read in loadCollectState before the request, so the icon matches the
			// database state at load time.
			if (collected) {
				btnCollect.setBackgroundResource(R.drawable.collect_checked);
			} else {
				btnCollect.setBackgroundResource(R.drawable.collect_normal);
			}
			//构造Fragment
			IntroductionFragment introduction = IntroductionFragment.newInstance(getApplicationContext(), comicDetail.getYear());
			EpisodesFragment episodes = EpisodesFragment.newInstance(getApplicationContext(), comicDetail.getCount(), comicDetail.getTitle(), comicDetail.getEpisodes(),
					comicDetail.getDescription(), comicDetail.getCategory(), comicDetail.getRegion(), watchRecord);
			RecommendFragment recommend = RecommendFragment.newInstance(getApplicationContext(), recommendList);
			// Each load (every resume) replaces the three tab fragments.
			tabFragments.clear();
			tabFragments.add(introduction);
			tabFragments.add(episodes);
			tabFragments.add(recommend);
			pagerAdapter = new DetailPagerAdapter(this, supportFragmentManager, this);
			pager.setAdapter(pagerAdapter);
			// An offscreen limit of 3 covers all three tabs, so none of them is destroyed while
			// the user swipes between them.
			pager.setOffscreenPageLimit(3);
			tabIntroduction.setOnClickListener(tabClickListener);
			tabEpisodes.setOnClickListener(tabClickListener);
			tabRecommend.setOnClickListener(tabClickListener);
			// Tab colour and pager position are both set to 1, so the page opens on the episodes
			// tab.
			this.selectTab(1);
			pager.setCurrentItem(1);
		}
	}
	
	/**
	 * Created with the activity and shared by all three tab labels.
	 */
	private View.OnClickListener tabClickListener = new DetailTabClickListener(this);
	///切换Tab
	void selectTab(int tabIndex) {
		// The chosen tab's text turns green and the other two turn grey. Any index other than 0, 1
		// or 2 leaves all colours as they were.
		switch (tabIndex) {
	
		case 0:
			tabIntroduction
					.setTextColor(getResources().getColor(R.color.text_color_green));
			tabEpisodes.setTextColor(getResources().getColor(
					R.color.text_color_grey));
			tabRecommend.setTextColor(getResources().getColor(
					R.color.text_color_grey));

			break;

		case 1:
			tabIntroduction.setTextColor(getResources().getColor(
					R.color.text_color_grey));
			tabEpisodes
					.setTextColor(getResources().getColor(R.color.text_color_green));
			tabRecommend.setTextColor(getResources().getColor(
					R.color.text_color_grey));
			break;

		case 2:
			tabIntroduction.setTextColor(getResources().getColor(
					R.color.text_color_grey));
			tabEpisodes.setTextColor(getResources().getColor(
					R.color.text_color_grey));
			tabRecommend.setTextColor(getResources().getColor(
					R.color.text_color_green));

			break;

		default:
			break;
		}

	}
	
	
	//子方法
	/// 查找视图
	protected void findViews() {
		//标题
		backView = findViewById(R.id.detail_back);
		//内容容器
		loadableContainer = (LoadableContainer) findViewById(R.id.detailLoadableContainer);
		titleView = (TextView) findViewById(R.id.torbar_title);
		coverView = (ImageView) findViewById(R.id.detailCover);
		tagsView = (DkLabelView) findViewById(R.id.detailTags);
		lastUpdateView = (TextView) findViewById(R.id.detailLastUp);
		updateTipView = (TextView) findViewById(R.id.detailUpdateTip);
		//按钮
		btnDownload = (ImageButton) findViewById(R.id.detailBtnDown);
		btnCollect = (ImageButton) findViewById(R.id.detailBtnCollect);
		
		watchButton = (Button) findViewById(R.id.detailBtnWatch);
		
		tabIntroduction = (TextView) findViewById(R.id.tvIntroduction);
		tabEpisodes = (TextView) findViewById(R.id.tvEpisodes);
		tabRecommend = (TextView) findViewById(R.id.tvRecommend);

		pager = (ViewPager) findViewById(R.id.vPager);
		
		// Called from findViews, so it runs on every resume with the freshly found ad container.
		updateAdVisibility();
	}
	
	//更新广告显示状态
	public void updateAdVisibility() {
		FrameLayout bar = (FrameLayout)findViewById(R.id.page_ad);
		if(barAdSetting==1){
			bar.setVisibility(View.VISIBLE);
			loadBarAd();
		}else{
			bar.setVisibility(View.GONE);
		}
		
	}
	
	//子方法
	///绑定事件监听
	protected void bindListeners() {
		//重新加载
		loadableContainer.setOnLoadableClickListener(new DetailRetryListener(this));
		backView.setOnClickListener(new DetailBackListener(this));
		watchButton.setOnClickListener(new DetailPlayListener(this));
		pager.setOnPageChangeListener(new DetailPageChangeListener(this));
		//下载按钮
		btnDownload.setOnClickListener(new DetailDownloadListener(this));
		//收藏按钮
		btnCollect.setOnClickListener(new DetailCollectListener(this));
	}
	
	//子方法
	/// 加载收藏状态
	protected void loadCollectState() {
		// 加载收藏状态
		collected = DatabaseManager.getInstance(getApplicationContext()).hasCollection(contentId);
		//加载播放记录
		try {
			// A failing lookup is only printed. watchRecord then keeps its previous value, which
			// is null on the first resume.
			watchRecord = DatabaseManager.getInstance(getApplicationContext()).getWatchRecord(contentId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The button text changes only when a record exists and its episode is not ""; otherwise
		// it keeps the text from the layout.
		if (watchRecord != null && !"".equals(watchRecord.getWatchEpisode())) {
			watchButton.setText("观看至" + watchRecord.getWatchEpisode());
		}
		loadContent();
	}
	/**
	 * 显示收藏成功对话框
	 */
	public void showCollectDialog() {
		collectDialog = new AlertDialog.Builder(this).create();
		// show() comes before getWindow because an AlertDialog installs its own content when first
		// shown. The custom layout set afterwards is therefore the one that stays, and a dimAmount
		// of 0 leaves the screen behind it undimmed.
		collectDialog.show();
		Window window = collectDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.dimAmount = 0.0f;
		window.setAttributes(layoutParams);
		window.setContentView(R.layout.vw_collect_dialog);
		// Message 6 is sent to the handler after 1000 ms. DetailHandler holds this activity, and
		// collectDialog is kept in a field that it can reach.
		handler.sendEmptyMessageDelayed(6, 1000);
	}

	/**
	 * 显示取消收藏成功对话框
	 */
	public void showUncollectDialog() {
		uncollectDialog = new AlertDialog.Builder(this).create();
		uncollectDialog.show();
		Window window = uncollectDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.dimAmount = 0.0f;
		window.setAttributes(layoutParams);
		window.setContentView(R.layout.vw_uncollect_dialog);
		// Same steps as showCollectDialog, using the uncollect layout and message 7.
		handler.sendEmptyMessageDelayed(7, 1000);
	}
}
