/*
 * Settings screen showing the offline storage location, a toggle for downloading on mobile
 * networks, the cache size, and entries for update check, recommendation and about. onCreate
 * builds the storage helper and update checker, reads the saved offline path type, then looks up
 * views, fills them and binds listeners, each listener built with this activity. The prefs field
 * is reassigned in initData, so once set-up ends it points at the setting.conf file rather than
 * the settingPrefs file the path type came from.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.UILApplication;
import com.allebex.dongman.util.StorageUtils;
import com.allebex.dongman.util.UpdateChecker;

public class SettingActivity extends BaseActivity {
    private View backButton;
    private CheckBox downloadCheckBox;
    private LinearLayout cleanCacheLayout;
    private TextView cacheSizeView;
    private LinearLayout recommendLayout;
    private LinearLayout updateLayout;
    private LinearLayout aboutLayout;
    private LinearLayout offlinePathLayout;
    TextView offlinePathView;
    /**
     * Created in onCreate before initData, which needs it to measure the cache folder.
     */
    StorageUtils cacheManager;
    UpdateChecker updateChecker;
    /**
     * 0 selects the internal storage label; any other value selects the external one.
     */
    int offlinePathType;
    SharedPreferences prefs;
    private final String pageName = "CaohuManhuaSetting";

    final void updateCacheSize() {
        // Stays 0 when the size lookup throws, so a failure shows as 0.00M.
        float fileSize = 0;
        try {
            fileSize = StorageUtils.getFolderSize(cacheManager.getCacheDirectory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two decimal places, so a size of 3.456 shows as 3.46M.
        cacheSizeView.setText("" + String.format("%.2f", fileSize) + "M");
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.setting_back);
        downloadCheckBox = (CheckBox) findViewById(R.id.cb_download_setting);
        cleanCacheLayout = (LinearLayout) findViewById(R.id.setting_clean_cache_layout);
        cacheSizeView = (TextView) findViewById(R.id.tv_cache_size);
        recommendLayout = (LinearLayout) findViewById(R.id.setting_recommend_layout);
        updateLayout = (LinearLayout) findViewById(R.id.setting_update_layout);
        aboutLayout = (LinearLayout) findViewById(R.id.setting_aboutus_layout);
        offlinePathLayout = (LinearLayout) findViewById(R.id.setting_offline_path_layout);
        offlinePathView = (TextView) findViewById(R.id.tv_offline_path);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new SettingBackClickListener(this));
        downloadCheckBox.setOnCheckedChangeListener(new DownloadSettingCheckedListener(this));
        cleanCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
        updateLayout.setOnClickListener(new SettingUpdateClickListener(this));
        recommendLayout.setOnClickListener(new SettingRecommendClickListener(this));
        aboutLayout.setOnClickListener(new AboutUsClickListener(this));
        offlinePathLayout.setOnClickListener(new OfflinePathClickListener(this));
    }

    @Override
    protected void initData() {
        if (offlinePathType == 0)
            offlinePathView.setText(R.string.innerSDCard);
        else
            offlinePathView.setText(R.string.extSDCard);
        // From here on the field refers to setting.conf, not the settingPrefs file opened in
        // onCreate.
        prefs = getSharedPreferences("setting.conf", Context.MODE_PRIVATE);
        // Mobile-network downloading is off by default when nothing has been saved, as the download
        // check reads it.
        boolean download = prefs.getBoolean("downloadSetting", false);
        downloadCheckBox.setChecked(download);

        updateCacheSize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_activity);
        cacheManager = new StorageUtils(this);
        UILApplication application = (UILApplication) getApplication();
        updateChecker = new UpdateChecker(this, application.getHttpClient(), true);
        prefs = getSharedPreferences("settingPrefs", Context.MODE_PRIVATE);
        // Read before initData so the location label can be chosen; an unsaved value counts as 0.
        offlinePathType = prefs.getInt("offlinePath", 0);
        initViews();
        initData();
        bindListeners();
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
