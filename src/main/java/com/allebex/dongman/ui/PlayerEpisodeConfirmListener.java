/*
 * Dismisses the dialog, then plays the playList entry at the player's currentIndex. It stores that
 * entry as currentItem and loads its play sources using the current program id and video title.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class PlayerEpisodeConfirmListener implements View.OnClickListener {
    final PlayerActivity activity;
    private final AlertDialog dialog;

    PlayerEpisodeConfirmListener(PlayerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // currentIndex must already lie within playList, or get throws and no sources are loaded.
        activity.currentItem = activity.playList.get(activity.currentIndex);
        activity.loadPlaySources(activity.programId, activity.videoTitle, activity.currentItem);
    }
}
