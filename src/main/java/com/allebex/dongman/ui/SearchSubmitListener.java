/*
 * Submits the typed query: a non-blank query is trimmed, saved to the search history and used to
 * open the result screen as "key".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.allebex.dongman.util.DatabaseManager;

class SearchSubmitListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchSubmitListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String key = activity.searchEditText.getText().toString().trim();
        // Blank input does nothing: "  " trims to "" and fails this test, so nothing is saved or
        // launched.
        if (!TextUtils.isEmpty(key)) {
            DatabaseManager.getInstance(activity.getApplicationContext()).addSearchHistory(key);
            Intent searchResultIntent = new Intent(activity, SearchResultActivity.class);
            searchResultIntent.putExtra("key", key);
            activity.startActivity(searchResultIntent);
        }
    }
}
