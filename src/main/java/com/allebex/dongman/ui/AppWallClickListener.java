/*
 * Shows the APPWall it was given whenever the clicked view is tapped; the list screen it holds is
 * not read here.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.qq.e.ads.appwall.APPWall;

class AppWallClickListener implements View.OnClickListener {
    final ListActivity activity;
    private final APPWall appWall;

    AppWallClickListener(ListActivity activity, APPWall appWall) {
        this.activity = activity;
        this.appWall = appWall;
    }

    @Override
    public void onClick(View v) {
        // An exception from showing the wall ends the click quietly, with nothing shown and
        // nothing logged.
        try {
            appWall.doShowAppWall();
        } catch (Exception e) {
            return;
        }
    }
}
