/*
 * Opens the category list for the romance tab, passing its relative list query as "key" and its
 * Chinese title as "title".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class HomeRomanceClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeRomanceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CategoryListActivity.class);
        intent.putExtra("key", "list.php?content=18&orderby=senddate");
        intent.putExtra("title", "恋爱");
        activity.startActivity(intent);
    }
}
