/*
 * Dismisses the dialog, then stores the playList entry at the player's currentIndex as currentItem
 * and loads its play sources with the current program id and video title.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class PlayerEpisodeSwitchListener implements View.OnClickListener {
    final PlayerActivity activity;
    private final AlertDialog dialog;

    PlayerEpisodeSwitchListener(PlayerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // currentIndex must already point into playList; an index outside it throws before loading
        // starts.
        activity.currentItem = activity.playList.get(activity.currentIndex);
        activity.loadPlaySources(activity.programId, activity.videoTitle, activity.currentItem);
    }
}
