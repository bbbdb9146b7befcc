/*
 * Drives the search screen: typing into the box fetches keyword tips, an empty box falls back to
 * the hot-keyword list, and saved search history is shown with a clear-history footer. Response
 * handlers, click listeners and adapters are each built with this activity, which holds the lists
 * and views they can reach. Views are looked up, data loaded and listeners bound in that order,
 * both on creation and on every resume, so the whole set-up runs twice when the screen first
 * opens.
 */
package com.allebex.dongman.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.model.Tag;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.widget.LoadableContainer;
import com.allebex.dongman.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher {
    private View backButton;
    private View searchButton;
    EditText searchEditText;
    ImageView clearButton;
    private LoadableContainer loadableContainer;
    NoScrollListView historyListView;
    NoScrollListView keyListView;
    NoScrollListView hotListView;
    private View footerView;
    private LinearLayout cleanHistoryButton;
    /**
     * Adapters for the tip, history and hot lists; historyAdapter is the only one assigned in this
     * class.
     */
    SearchSuggestAdapter keywordAdapter;
    HistoryAdapter historyAdapter;
    SearchRankAdapter hotAdapter;
    private final String pageName = "CaohuManhuaSearch";
    
    /**
     * The keyword goes into the query string encoded; only page 1 of tips is ever asked for.
     */
    private void loadSearchTips(String keyword) {
        String url = "http://api.example/mobileapp/search_tip.php?skeyword=" + Uri.encode(keyword)
                + "&page=" + "1";
        HttpManager.getInstance().get(url, null, new SearchResponseHandler(this));
    }

    /**
     * When offline it returns without a request or an offline view, so the hot list keeps whatever
     * it showed before.
     */
    private void loadHotKeywords() {
        if (AppUtils.isNetworkAvailable(this.getApplicationContext())) {
            String url = "http://api.example/mobileapp/search.php?action=hotkeyword";
            HttpManager.getInstance().get(url, null, new SearchHotWordsResponseHandler(this));
        }
    }

    /**
     * initData replaces historyList with the database result on each pass rather than adding to
     * it.
     */
    public List historyList = new ArrayList();
    public List<Tag> keyList = new ArrayList<Tag>();
    public List hotList = new ArrayList();

    Handler handler = new SearchHandler(this);
    
    @Override
    public void afterTextChanged(Editable editable) {
        searchEditText.setFocusable(true);
        // Whitespace-only input trims to empty and takes the else branch, so typing only spaces
        // shows the hot list instead of sending a request.
        String keyword = editable.toString().trim();
        if (keyword.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            // Every edit that leaves non-blank text sends a new tips request.
            loadSearchTips(keyword);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
            AppUtils.hideView(keyListView);
            AppUtils.hideView(historyListView);
            AppUtils.showView(hotListView);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.search_back);
        searchButton = findViewById(R.id.search);
        searchEditText = (EditText) findViewById(R.id.etSearch);
        clearButton = (ImageView) findViewById(R.id.ivSearchDelete);
        loadableContainer = (LoadableContainer) findViewById(R.id.searchLoadableContainer);
        historyListView = (NoScrollListView) findViewById(R.id.searchKeyHistoryListView);
        keyListView = (NoScrollListView) findViewById(R.id.searchKeyListView);
        hotListView = (NoScrollListView) findViewById(R.id.searchHotListView);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new CloseClickListener(this));
        searchButton.setOnClickListener(new SearchSubmitListener(this));
        clearButton.setOnClickListener(new ClearSearchListener(this));
        // onResume binds again, so the watcher is taken off first to stay registered once.
        searchEditText.removeTextChangedListener(this);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // footerView is only set in initData, so initData must run before this method or this line
        // meets a null view.
        footerView.setOnClickListener(new SearchClearClickListener(this));
        historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
    }

    @Override
    protected void initData() {
        // The footer is inflated and attached once; without the null check each onResume would add
        // another footer under the history list.
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.view_search_footer, null,
                    false);
            cleanHistoryButton = ((LinearLayout) footerView.findViewById(R.id.cleanSearchHistoryBtn));
            historyListView.addFooterView(footerView);
        }
        searchEditText.requestFocus();

        historyList = DatabaseManager.getInstance(getApplicationContext()).getSearchHistory();
        // The clear-history click is wired only when history exists; empty history hides the list
        // and its footer together.
        if (historyList.size() > 0) {
            historyAdapter = new HistoryAdapter(this, this.getApplicationContext());
            historyListView.setAdapter(historyAdapter);
            AppUtils.showView(historyListView);
            cleanHistoryButton.setOnClickListener(new SearchHistoryClearListener(this));
        } else {
            AppUtils.hideView(historyListView);
        }
        // Called from every initData, so each resume asks for hot keywords again.
        loadHotKeywords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_activity);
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
        // Re-runs the full set-up on every return to the screen, so the history list matches the
        // database at that moment.
        initViews();
        initData();
        bindListeners();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }
}
