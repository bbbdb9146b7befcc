/*
 * Shows the personal tab's menu. onCreate inflates the layout, looks up the row layouts, then
 * gives each clickable row its own listener object built with this activity. The analytics agent
 * records page visits under pageName between onResume and onPause.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;

public class PersonalActivity extends BaseActivity {
	private LinearLayout loginLayout, collectLayout, watchLayout, downloadLayout,
			feedbackLayout, settingLayout, quitLayout;
	/**
	 * Page name reported to the analytics agent; onResume starts and onPause ends the same name.
	 */
	private final String pageName = "CaohuManhuaPersonal";
	private boolean loaded = false;

	protected void initViews() {
		loginLayout = (LinearLayout) findViewById(R.id.personal_login_layout);
		collectLayout = (LinearLayout) findViewById(R.id.personal_collect_layout);
		watchLayout = (LinearLayout) findViewById(R.id.personal_watch_layout);
		downloadLayout = (LinearLayout) findViewById(R.id.personal_download_layout);
		feedbackLayout = (LinearLayout) findViewById(R.id.personal_feedback_layout);
		settingLayout = (LinearLayout) findViewById(R.id.personal_setting_layout);
		quitLayout = (LinearLayout) findViewById(R.id.personal_quit_layout);
	}

	/**
	 * Must run after initViews, because it dereferences the layouts found there; each row gets a
	 * separate listener built with this activity.
	 */
	protected void bindClickListeners() {
		collectLayout.setOnClickListener(new PersonalCollectClickListener(this));
		watchLayout.setOnClickListener(new PersonalWatchRecordsClickListener(this));
		downloadLayout.setOnClickListener(new PersonalDownloadClickListener(this));
		settingLayout.setOnClickListener(new PersonalSettingClickListener(this));
		feedbackLayout.setOnClickListener(new PersonalFeedbackClickListener(this));
		quitLayout.setOnClickListener(new QuitDialogClickListener(this));
	}

	/**
	 * Empty hook that onCreate calls between view lookup and click binding.
	 */
	protected void setupExtras() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_activity);
		initViews();
		setupExtras();
		bindClickListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

}
