/*
 * Shows paged search results for a keyword passed in the launching intent under "key". onCreate
 * reads the keyword, builds the views, loads page one and binds listeners; refresh, reload and
 * back are handled by listener objects built with this activity, and replies go to a response
 * handler built the same way. Paging state sits in the package-visible fields pageIndex, hasMore,
 * loading and refreshing. The refreshing flag decides whether a load shows the container's content
 * view or a loading dialog, and an offline check ends each load before any request is sent.
 */
package com.allebex.dongman.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.widget.LoadableContainer;
import com.allebex.dongman.widget.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    private View backButton;
    private TextView titleView;
    LoadableContainer loadableContainer;
    private Button retryButton;
    PullToRefreshListView refreshListView;
    private ListView listView;
    List resultList = new ArrayList();
    SearchResultAdapter resultAdapter;
    /**
     * Starts true, so the first load shows the content view rather than the loading dialog.
     */
    boolean refreshing = true;
    String labelText;
    int pageIndex = 1;
    boolean hasMore = true;
    boolean loading = false;
    /**
     * Set in the constructor to print month and day followed by 24-hour hours and minutes, all
     * zero-padded.
     */
    private SimpleDateFormat dateFormat;
    Handler handler;
    String labelFormat;
    private final String pageName = "CaohuManhuaSearchResult";
    private String keyword;

    public SearchResultActivity() {
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        handler = new SearchResultHandler(this);
    }

    private String formatTime(long milliseconds) {
        // A zero timestamp yields an empty label instead of a formatted epoch time.
        if (0L == milliseconds)
            return "";
        else
            return dateFormat.format(new Date(milliseconds));
    }

    /**
     * loadPage via URL & pageIndex
     * 
     * @param pageIndex
     */
    void loadPage(int pageIndex) {
        if (refreshing)
            loadableContainer.showContentView();
        else
            AppUtils.showLoadingDialog(this);
        // The check comes after the loading UI is shown, so with no network the offline view
        // replaces the content and no request is made.
        if (!AppUtils.isNetworkAvailable(SearchResultActivity.this)) {
            loadableContainer.showOfflineView();
            return;
        }
        // The keyword is inserted encoded, and becomes the text "null" when the "key" extra is
        // absent.
        String url = "http://api.example/mobileapp/search.php?skeyword=" + Uri.encode(keyword) + "&page="
                + pageIndex;
        HttpManager.getInstance().get(url, new SearchResultResponseHandler(this));
    }

    /**
     * Takes the clock when called, so the label records this call rather than any earlier load.
     */
    final void updateRefreshTime() {
        String time = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(time);
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.search_result_back);
        titleView = (TextView) findViewById(R.id.topbar_search_result_title);
        loadableContainer = (LoadableContainer) findViewById(R.id.searchResultLoadableContainer);
        retryButton = (Button) findViewById(R.id.btn_busy_reload);

        refreshListView = (PullToRefreshListView) findViewById(R.id.search_result_listview);
        // Later pages are meant to come from scrolling to the end, with pull-up loading switched
        // off.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(null);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new SearchResultBackClickListener(this));
        refreshListView.setOnRefreshListener(new SearchResultRefreshListener(this));
        loadableContainer.setOnLoadableClickListener(new SearchResultReloadListener(this));
        retryButton.setOnClickListener(new SearchResultReloadClickListener(this));
    }

    @Override
    protected void initData() {
        titleView.setText("搜索:" + keyword);
        resultAdapter = new SearchResultAdapter(this, getApplicationContext());
        listView.setAdapter(resultAdapter);
        // loading is cleared before the first request, and pageIndex is used as it stands, which
        // is 1 for a new activity.
        loading = false;
        loadPage(pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_result_activity);
        // Read before initViews and initData because initData puts it in the title and loadPage
        // puts it in the request URL.
        keyword = getIntent().getStringExtra("key");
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
