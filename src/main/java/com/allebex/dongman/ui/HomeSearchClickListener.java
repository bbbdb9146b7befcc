/*
 * Opens SearchActivity with no extras, matching HomeSearchBarClickListener, so both entry points
 * lead to the same search screen.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class HomeSearchClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeSearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
