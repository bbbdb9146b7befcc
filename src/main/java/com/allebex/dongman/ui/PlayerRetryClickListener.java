/*
 * On click, calls exitPlayer on the player activity and does nothing else.
 */
package com.allebex.dongman.ui;

import android.view.View;

class PlayerRetryClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerRetryClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPlayer();
    }
}
