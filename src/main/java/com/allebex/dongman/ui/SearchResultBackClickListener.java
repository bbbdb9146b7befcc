/*
 * Back button on the results screen: a click finishes SearchResultActivity, returning to the
 * screen below it.
 */
package com.allebex.dongman.ui;

import android.view.View;

class SearchResultBackClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    /*default*/ SearchResultBackClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
