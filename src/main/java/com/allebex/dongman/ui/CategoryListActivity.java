/*
 * Shows a paged list for one category key passed in the intent. onCreate reads ad settings from
 * the new_setting preferences. initViews then sets up the optional button and bar ads and the
 * pull-to-refresh list, setupAdapter sets the title and loads page 1, and bindListeners attaches
 * refresh and retry. CategoryJsonHandler and CategoryListHandler hold this activity and update its
 * package-visible list, page, hasMore, refreshing and firstLoad fields. An interstitial is offered
 * when page 2 is requested, throttled by a timestamp kept in the same preferences.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.RecommendAd;
import com.qq.e.ads.appwall.APPWall;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.util.ScreenUtils;
import com.allebex.dongman.widget.LoadableContainer;
import com.allebex.dongman.widget.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryListActivity extends com.allebex.dongman.BaseActivity {
    private final String PAGENAME = "CaohuManhuaCategoryList";
    private View rootView;
    private View backView;
    private TextView titleView;
    /**
     * Static, so every instance of this activity shares one dialog slot.
     */
    private static AlertDialog dialog;
    LoadableContainer loadableContainer;
    PullToRefreshListView refreshListView;
    private ListView listView;
    private String listKey;
    private String title;
    private ImageButton listAdButton;
    CategoryListAdapter adapter;
    InterstitialAd bdInterstitialAd;
    InterstitialAD gdtInterstitialAd;
    List mediaList = new ArrayList<>();
    /**
     * Pages are numbered from 1, the first page requested by setupAdapter.
     */
    int page = 1;
    boolean hasMore = true;
    boolean refreshing = false;
    boolean firstLoad = true;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    Handler handler = new CategoryListHandler(this);

    private SharedPreferences settings;
    private int listAdMode;
    private int buttonAdMode;
    private int buttonAdType;
    private int barAdMode;

    String labelText;
    String labelFormat;

    private long lastListAdTime;
    private int listAdIntervalMinutes;
    private int listAdType;
    RecommendAd recommendAd;

    /**
     * A time of 0 gives an empty string, so an unset time shows a blank label.
     */
    private String formatTime(long time) {
        return 0 == time ? "" : timeFormat.format(new Date(time));
    }

    /**
     * Only the first load switches the container to its content view; later pages leave the
     * visible list in place.
     */
    void loadPage(final int pageNumber) {
        if (this.firstLoad) {
            this.loadableContainer.showContentView();
        }
        // 进入第二页时检查并展示插屏广告
        if (pageNumber == 2) {
            checkListAd();// 检查并展示插屏广告
        }
        if (AppUtils.isNetworkAvailable(this)) {
            // The page is joined with '&', so listKey must already hold the script path and its
            // query; page 2 adds "&page=2".
            String url = "http://dmdata.cartoonsite.example/mobileapp/" + this.listKey + "&page=" + pageNumber;
            HttpManager.getInstance().get(url, new CategoryJsonHandler(this));
        } else {
            // Without network, the offline view replaces the list regardless of page.
            this.loadableContainer.showOfflineView();
        }
    }

    /**
     * Runs only when barAdMode is 1. It removes any fragment already in page_ad before adding the
     * new one, so repeated calls do not stack fragments. Types 0, 1 and 2 from setting_adTypeBar
     * each pick a different fragment. Any exception is logged rather than thrown.
     */
    private void showBarAd() {
        if (this.barAdMode == 1) {
            AppUtils.logDebug("showBarAd");
            try {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment frag = fm.findFragmentById(R.id.page_ad);
                if (null != frag) {
                    ft.remove(frag);
                }
                frag = null;
                int type = this.settings.getInt("setting_adTypeBar",
                        0);
                if (type == 0) {
                    AppUtils.logDebug("barad AD_TYPE_GDT");
                    frag = AdFragment.newInstance();
                }else if(type == 2){
                    frag = AdWebFragment.newInstance("http://data.cartoonsite.example/update/ad.php?type=adBar");
                } else if (type == 1) {
                    AppUtils.logDebug("barad AD_TYPE_BD");
                    frag = BaiduAdFragment.newInstance();
                }

                ft.add(R.id.page_ad, frag);
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // state has been saved, at the cost of the change possibly not being restored.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                AppUtils.logDebug(e.getMessage());
            }

        }
    }

    /**
     * Package-visible so the list handlers can stamp the refresh label with the current time after
     * a load.
     */
    final void updateRefreshTime() {
        String value = formatTime(System.currentTimeMillis());
        this.refreshListView.setLastUpdatedLabel(value);
    }

    protected void initViews() {
        this.backView = findViewById(R.id.list_back);
        this.titleView = (TextView) findViewById(R.id.topbar_list_title);
        this.loadableContainer = (LoadableContainer) findViewById(R.id.listLoadableContainer);
        this.listAdButton = (ImageButton) findViewById(R.id.listAdBtn);
        // buttonAdMode and buttonAdType are read in onCreate before initViews runs, and this
        // branch depends on that order.
        AppUtils.logDebug("list:" + this.buttonAdMode);
        if (this.buttonAdMode == 1) {// 按钮广告
            this.listAdButton.setVisibility(View.VISIBLE);
            if (buttonAdType == 0) {
                AppUtils.logDebug("buttonad AD_TYPE_GDT");
                try {
                    // If construction throws, the button stays visible but gets no click listener
                    // here.
                    APPWall appWall = new APPWall(this, "YOUR_GDT_APP_ID", "YOUR_GDT_APPWALL_POS_ID");
                    this.listAdButton.setOnClickListener(new CategoryListAppWallClickListener(this, appWall));
                } catch (Exception e) {
                }
            } else if (buttonAdType == 1) {
                AppUtils.logDebug("buttonad AD_TYPE_BD");
                try {
                    // The builder attaches the recommendation ad to the button itself; events go
                    // to RecommendAdEventListener.
                    RecommendAd.Builder builder = new RecommendAd.Builder(
                            this.listAdButton, "YOUR_BAIDU_RECOMMEND_AD_ID", "");
                    builder.setEventListener(new RecommendAdEventListener(this));
                    recommendAd = builder.build();
                    recommendAd.load(this);
                } catch (Exception e) {
                }
            }

        } else {
            this.listAdButton.setVisibility(View.GONE);
        }
        this.refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
        // Loading from a pull at the bottom is turned off and scroll loading is turned on for
        // further pages.
        this.refreshListView.setPullLoadEnabled(false);
        this.refreshListView.setScrollLoadEnabled(true);
        this.listView = this.refreshListView.getRefreshableView();
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        this.listView.setDivider(null);

        // Placed last so the bar ad is set up after the list views exist; it reads barAdMode, set
        // in onCreate.
        initBarAd();
    }

    /**
     * The setting_barAd default is 1, so the bar shows unless the preference turns it off.
     */
    public void initBarAd() {
        FrameLayout barAdLayout = (FrameLayout) findViewById(R.id.page_ad);
        if (this.barAdMode == 1) {
            barAdLayout.setVisibility(View.VISIBLE);
            showBarAd();
        } else {
            barAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rereads the last show time from preferences so that shows from other instances count too.
     * The interval is in minutes, so the default 240 becomes 14,400,000 ms. A show 3 hours ago is
     * therefore skipped, while one 5 hours ago lets a new one through.
     */
    public void checkListAd() {
        this.lastListAdTime = this.settings.getLong(
                "setting_listAdShowLastTime", 0);
        if (this.listAdMode == 1) {
            Date curDate = new Date();
            if (curDate.getTime() - this.lastListAdTime >= this.listAdIntervalMinutes * 1000 * 60) {
                if (listAdType == 0) {
                    AppUtils.logDebug("list AD_TYPE_GDT");
                    showGdtInterstitial();
                } else if (listAdType == 1) {
                    AppUtils.logDebug("list AD_TYPE_BD");
                    showBdInterstitial();
                }
                // The time is stored when a show is requested, not when the ad loads. It is stored
                // even if listAdType is neither 0 nor 1.
                lastListAdTime = new Date().getTime();
                this.settings.edit()
                        .putLong("setting_listAdShowLastTime", lastListAdTime)
                        .commit();
            }
        }
    }

    /**
     * Destroys any previous interstitial, then adds a panel centred in ad_container and makes the
     * container visible. The panel is 85% of the screen width wide and three quarters of that
     * high, e.g. 1080 px gives 918 × 688. CategoryAdListener gets the container and panel so it
     * can handle them once the ad reports back.
     */
    public void showBdInterstitial() {

        if (null != this.bdInterstitialAd) {
            try {
                this.bdInterstitialAd.destroy();
                this.bdInterstitialAd = null;
            } catch (Exception e) {
            }
        }
        // rootView is the content view captured in onCreate, so this must not run before
        // setContentView.
        RelativeLayout adContainer = (RelativeLayout) this.rootView
                .findViewById(R.id.ad_container);
        RelativeLayout adPanel = new RelativeLayout(this);
        double screenWidth = ScreenUtils.getScreenWidth(this);
        double widthFactor = 0.85;
        int width = (int) (screenWidth * widthFactor);
        int height = (int) (screenWidth * widthFactor * 0.75);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adPanel, layoutParams);
        this.bdInterstitialAd = new InterstitialAd(this,
                AdSize.InterstitialForVideoPausePlay, "");
        this.bdInterstitialAd.setListener(new CategoryAdListener(this,
                adContainer, adPanel));
        // The requested ad size, 400 by 300 dp converted to pixels, is independent of the panel
        // size computed above.
        this.bdInterstitialAd.loadAdForVideoApp(ScreenUtils.dpToPx(this, 400),
                ScreenUtils.dpToPx(this, 300));
    }

    /**
     * Replaces any existing interstitial with a new one and starts loading it;
     * CategoryInterstitialListener receives its events.
     */
    public void showGdtInterstitial() {
        if (null != gdtInterstitialAd) {
            try {
                gdtInterstitialAd.destory();
                gdtInterstitialAd = null;
            } catch (Exception e) {
            }
        }
        this.gdtInterstitialAd = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID");
        this.gdtInterstitialAd.setADListener(new CategoryInterstitialListener(this));
        this.gdtInterstitialAd.loadAD();
    }

    protected void bindListeners() {
        this.backView.setOnClickListener(new CategoryCloseListener(this));
        this.refreshListView.setOnRefreshListener(new CategoryRefreshListener(this));
        this.loadableContainer.setOnLoadableClickListener(new CategoryLoadMoreListener(this));
    }

    /**
     * Resets refreshing and firstLoad before the load, so the first page shows through the
     * container's content view.
     */
    protected void setupAdapter() {
        titleView.setText(title);
        this.adapter = new CategoryListAdapter(this, getApplicationContext());
        listView.setAdapter(this.adapter);
        refreshing = false;
        firstLoad = true;
        loadPage(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_activity);
        this.rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Defaults when unset: button ad off, bar ad on, list ad off, list ad interval 240
        // minutes, and ad type 0 for each.
        this.settings = getSharedPreferences("new_setting", MODE_PRIVATE);
        this.buttonAdMode = settings.getInt("setting_buttonAd", 0);
        this.buttonAdType = settings.getInt("setting_adTypeButton",
                0);
        this.barAdMode = settings.getInt("setting_barAd",
                1);
        this.listAdMode = settings.getInt("setting_listAd", 0);
        this.lastListAdTime = settings.getLong(
                "setting_listAdShowLastTime", 0);
        this.listAdIntervalMinutes = settings.getInt(
                "setting_listAdTime", 240);
        this.listAdType = settings.getInt("setting_listAdType", 0);

        this.listKey = this.getIntent().getStringExtra("key");
        this.title = this.getIntent().getStringExtra("title");

        // The order matters: settings must be read before initViews branches on them, and
        // initViews must find listView before setupAdapter sets its adapter and loads.
        initViews();
        setupAdapter();
        bindListeners();
    }

    /**
     * Safe to call when no dialog was created or it is already hidden.
     */
    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Releases both interstitials if present; errors during release are ignored so teardown
     * continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != this.bdInterstitialAd) {
            try {
                this.bdInterstitialAd.destroy();
                this.bdInterstitialAd = null;
            } catch (Exception e) {
            }
        }
        if (null != gdtInterstitialAd) {
            try {
                gdtInterstitialAd.destory();
                gdtInterstitialAd = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause, which passes the same PAGENAME and activity to the other method of
        // each pair.
        com.e.a.b.a(PAGENAME);
        com.e.a.b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.e.a.b.b(PAGENAME);
        com.e.a.b.a(this);
    }

}
