/*
 * Opens the category list for the adventure tab, passing a relative list query as "key" and the
 * tab's Chinese title as "title".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class HomeAdventureClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeAdventureClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CategoryListActivity.class);
        intent.putExtra("key", "list.php?content=1_8&orderby=senddate");
        intent.putExtra("title", "冒险");
        activity.startActivity(intent);
    }
}
