/*
 * Opens SearchActivity when the search bar is tapped; HomeSearchClickListener starts the same
 * screen with the same bare intent.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class HomeSearchBarClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeSearchBarClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
