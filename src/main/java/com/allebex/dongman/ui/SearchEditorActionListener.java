/*
 * Runs a search when the keyboard's send or search action or the Enter key fires in the search
 * box. A non-empty trimmed query is saved to the history database and opens SearchResultActivity
 * with the query as "key". An empty query takes the screen back to the hot-word list.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;

class SearchEditorActionListener implements TextView.OnEditorActionListener {final SearchActivity activity;

/*default*/ SearchEditorActionListener(SearchActivity activity) {
    this.activity = activity;
}

@Override
public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean isHandled = false;
    // && binds tighter than ||, so the Enter test applies only when an event is present; IME
    // actions can arrive with a null event.
    if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
        // The Enter key comes here on key down and again on key up; the up is consumed with
        // nothing done, so one press searches once.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // The soft keyboard is hidden before either branch runs, so it is closed whether a search
        // starts or the hot list returns.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.searchEditText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String key = activity.searchEditText.getText().toString().trim();
        if (key.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            DatabaseManager.getInstance(activity.getApplicationContext()).addSearchHistory(key);
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("key", key);
            activity.startActivity(intent);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
            AppUtils.hideView(activity.keyListView);
            AppUtils.hideView(activity.historyListView);
            AppUtils.showView(activity.hotListView);
        }
        // Returning true tells the TextView the action was consumed; any other action returns
        // false and gets the default handling.
        isHandled = true;
    }
    return isHandled;
}
}
