/*
 * Shows the app wall when the attached view is clicked.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.qq.e.ads.appwall.APPWall;

class HomeAppWallClickListener implements View.OnClickListener {

    private final APPWall appWall;

    final HomeActivity activity;

    HomeAppWallClickListener(HomeActivity activity, APPWall wall) {
        this.activity = activity;
        this.appWall = wall;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception from showing the wall is caught and dropped, so a click cannot crash
            // the home screen.
            appWall.doShowAppWall();
        } catch (Exception e) {
        }
    }
}
