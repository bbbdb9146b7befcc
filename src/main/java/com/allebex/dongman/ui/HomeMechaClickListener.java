/*
 * Opens the category list for the mecha tab, passing its relative list query as "key" and its
 * Chinese title as "title".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class HomeMechaClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeMechaClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CategoryListActivity.class);
        intent.putExtra("key", "list.php?content=1_2&orderby=senddate");
        intent.putExtra("title", "机战");
        activity.startActivity(intent);
    }
}
