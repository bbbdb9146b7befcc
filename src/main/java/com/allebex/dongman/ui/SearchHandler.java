/*
 * Switches the search screen between keyword suggestions and the hot and history lists, driven by
 * posted messages. Message 0 follows a suggestion reply that has refilled keyList, and message 3
 * installs the hot ranking adapter.
 */
package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;

class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (null != activity.keyList && activity.keyList.size() > 0) {
                    AppUtils.hideView(activity.hotListView);
                    AppUtils.hideView(activity.historyListView);
                    AppUtils.showView(activity.keyListView);
                    // The adapter is created once around keyList. Later replies refill that same
                    // list in place, so notifyDataSetChanged is enough.
                    if (activity.keywordAdapter == null) {
                        activity.keywordAdapter = new SearchSuggestAdapter(activity, activity.getApplicationContext(), R.layout.vw_autocomplateview, activity.keyList);
                        activity.keyListView.setAdapter(activity.keywordAdapter);
                    } else {
                        activity.keywordAdapter.notifyDataSetChanged();
                        activity.searchEditText.setFocusable(true);
                    }
                    // A fresh click listener is set on every non-empty reply; it reads keyList at
                    // click time.
                    activity.keyListView.setOnItemClickListener(new SearchItemClickListener(this));
                } else {
                    // A null or empty keyList restores the same lists that ClearSearchListener
                    // shows, without touching the text or the clear button.
                    AppUtils.showView(activity.hotListView);
                    AppUtils.showView(activity.historyListView);
                    AppUtils.hideView(activity.keyListView);
                }
                break;
            case 3:
                // Each message 3 builds a new adapter rather than refreshing the old one; other
                // message codes are ignored.
                activity.hotAdapter = new SearchRankAdapter(activity, activity.getApplicationContext());
                activity.hotListView.setAdapter(activity.hotAdapter);
                break;
        }
    }
}
