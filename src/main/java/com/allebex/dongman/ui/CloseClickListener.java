/*
 * Finishes the search screen when its close control is clicked, without saving anything.
 */
package com.allebex.dongman.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SearchActivity activity;

    CloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
