/*
 * Hosts the app's four screens as tabs of a TabActivity, with each tab starting its own activity,
 * and switches tabs from a custom bar of radio buttons whose click handler looks tabs up by tag.
 * onCreate registers a broadcast receiver and starts two services. It then finds the views, binds
 * the clicks and builds the tabs, in that order because building the tabs ends by checking a radio
 * button. Back moves the task to the background unless exitOnBack is set, in which case a
 * two-press exit clears the image caches and kills the process. Resume and pause report the page
 * to the analytics agent.
 */
package com.allebex.dongman.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.allebex.dongman.R;
import com.allebex.dongman.service.OpenNotifyService;
import com.allebex.dongman.util.AppUtils;

import java.util.Timer;

public class MainActivity extends TabActivity implements View.OnClickListener {
	/**
	 * It is private and never assigned in this class, so Back always takes the move-to-background
	 * path in dispatchKeyEvent.
	 */
	private static boolean exitOnBack = false; // when false, Back only moves the task to the background

	/**
	 * Static, so every instance shares it and it outlives a recreated activity; handleExit sets it
	 * on the first call and checks it on the next.
	 */
	static Boolean exitPending = false; // 退出标志

	View badgeView;

	private TabHost tabHost;

	private RadioButton homeRadioButton, collectRadioButton,
			categoryRadioButton, personalRadioButton;

	private final String pageName = "CaohuManhuaHome";

	private LinearLayout tabBarLayout;

	/**
	 * Built with this activity as the fields are initialised, then registered in onCreate for the
	 * task broadcast action.
	 */
	private TaskUpdateReceiver taskReceiver = new TaskUpdateReceiver(this);

	private SharedPreferences settingsPrefs;

	/**
	 * Same object as this; it is handed to the analytics agent in onResume and onPause.
	 */
	public Context context = this;

	private void initViews() {
		tabBarLayout = (LinearLayout) findViewById(R.id.tabbarLayout);
		homeRadioButton = (RadioButton) findViewById(R.id.rbTabbarHome);
		collectRadioButton = (RadioButton) findViewById(R.id.rbTabbarCollect);
		categoryRadioButton = (RadioButton) findViewById(R.id.rbTabbarCategory);
		personalRadioButton = (RadioButton) findViewById(R.id.rbTabbarPersonal);
		badgeView = findViewById(R.id.badge);
	}

	private void bindClickListeners() {
		homeRadioButton.setOnClickListener(this);
		collectRadioButton.setOnClickListener(this);
		categoryRadioButton.setOnClickListener(this);
		personalRadioButton.setOnClickListener(this);
	}

	private void initTabs() {
		tabHost = getTabHost();

		// Tab for Home
		TabSpec homeTabSpec = tabHost.newTabSpec("Home");
		// The tag given to newTabSpec is the one onClick passes to setCurrentTabByTag, so the two
		// must stay identical or the click selects nothing.
		homeTabSpec.setIndicator("Home");
		Intent homeIntent = new Intent(this, HomeActivity.class);
		homeTabSpec.setContent(homeIntent);
		tabHost.addTab(homeTabSpec);

		// Tab for Collection
		TabSpec collectTabSpec = tabHost.newTabSpec("Collect");
		collectTabSpec.setIndicator("Collect");
		Intent collectIntent = new Intent(this, CollectActivity.class);
		collectTabSpec.setContent(collectIntent);
		tabHost.addTab(collectTabSpec);

		// Tab for Category
		TabSpec categoryTabSpec = tabHost.newTabSpec("Category");
		categoryTabSpec.setIndicator("Category");
		Intent categoryIntent = new Intent(this, CategoryActivity.class);
		categoryTabSpec.setContent(categoryIntent);
		tabHost.addTab(categoryTabSpec);

		// Tab for Personal
		TabSpec personalTabSpec = tabHost.newTabSpec("Personal");
		personalTabSpec.setIndicator("Personal");
		Intent personalIntent = new Intent(this, PersonalActivity.class);
		personalTabSpec.setContent(personalIntent);
		tabHost.addTab(personalTabSpec);

		// Select the home tab initially
		selectTab(0);
	}

	/**
	 * First call shows a hint and arms the exit flag for two seconds;
	 * a second call within that time releases caches and kills the process.
	 */
	protected void handleExit() {
		// 根据退出标识，发起退出操作
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this, getString(R.string.exit_toast),
					Toast.LENGTH_SHORT).show();
			Timer timer = new Timer();
			// The Timer runs ClearFlagTask on its own background thread after 2000 ms; a second
			// call before then takes the exit branch.
			timer.schedule(new ClearFlagTask(this), 2000);
		} else {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().stop();
			// finish is overridden below to only move the task back, so the process kill that
			// follows is what actually ends the app.
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	/**
	 * Only changes the checked state: setChecked does not fire the click listener, so the shown
	 * tab is not switched here, and TabHost already shows the first tab added. Values outside 0 to
	 * 3 do nothing.
	 */
	public void selectTab(int tabOrder) {
		switch (tabOrder) {
		case 0:
			homeRadioButton.setChecked(true);
			break;
		case 1:
			collectRadioButton.setChecked(true);
			break;
		case 2:
			categoryRadioButton.setChecked(true);
			break;
		case 3:
			personalRadioButton.setChecked(true);
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean processed = false;
		// Handle KEYCODE_BACK event.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
			if (exitOnBack) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					 handleExit();
					return processed;
				}
			} else {
				// Passing true moves the task back even when this is not the root activity; the
				// event is reported as consumed, so super never sees it.
				moveTaskToBack(true);
				processed = true;
				return processed;
			}

		}
		// Every key other than Back gets the default dispatch.
		processed = super.dispatchKeyEvent(event);
		return processed;
	}

	@Override
	public void finish() {
		// Leaves the activity alive in the background instead of destroying it, so any finish call
		// on this activity only hides it.
		moveTaskToBack(false);
	}

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.rbTabbarHome:
			tabHost.setCurrentTabByTag("Home");
			break;
		case R.id.rbTabbarCollect:
			// Opening the Collect tab also hides the badge view.
			AppUtils.hideView(badgeView);
			tabHost.setCurrentTabByTag("Collect");
			break;
		case R.id.rbTabbarCategory:
			tabHost.setCurrentTabByTag("Category");
			break;
		case R.id.rbTabbarPersonal:
			tabHost.setCurrentTabByTag("Personal");
			break;
		// Any unknown id falls back to the Home tab.
		default:
			// By default, Home tab will be selected.
			tabHost.setCurrentTabByTag("Home");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_main_activity);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.allebex.dongman.task");
		registerReceiver(taskReceiver, filter);
		
		Intent intent_ = new Intent(this, com.allebex.dongman.service.TimeService.class);
		startService(intent_);

		Intent intent = new Intent();
		intent.setClass(MainActivity.this, OpenNotifyService.class);
		startService(intent);

		// The views must be found before clicks are bound and before initTabs, whose selectTab
		// call dereferences the radio buttons.
		initViews();

		bindClickListeners();

		initTabs();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name here must match the one in onResume so the analytics agent can pair start
		// and end.
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(context);
		// open_time is rewritten on every resume, and commit() writes
		// synchronously on the UI thread.
		settingsPrefs = getSharedPreferences("setting.conf", MODE_PRIVATE);
		settingsPrefs.edit().putLong("open_time", System.currentTimeMillis())
				.commit();
		com.allebex.dongman.util.ServerRequests.postPromoEntry(this, "1");
	}

}
