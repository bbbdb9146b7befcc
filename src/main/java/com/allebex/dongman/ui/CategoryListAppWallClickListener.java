/*
 * Shows the app wall ad it was given when the view is clicked. Any exception thrown while showing
 * the wall is caught and dropped, so it never reaches the click caller.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.qq.e.ads.appwall.APPWall;

class CategoryListAppWallClickListener implements View.OnClickListener {
    private final APPWall wall;

    CategoryListAppWallClickListener(CategoryListActivity activity, APPWall wall) {

        this.activity = activity;
        this.wall = wall;
    }

    final CategoryListActivity activity;

    @Override
    public void onClick(View v) {
        try {
            wall.doShowAppWall();
        } catch (Exception e) {

        }
    }
}
