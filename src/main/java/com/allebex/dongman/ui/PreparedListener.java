/*
 * Once a source is prepared, pauses the video right away and then calls the activity's maybeShowAd
 * with false.
 */
package com.allebex.dongman.ui;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;

class PreparedListener implements OnPreparedListener {
    final PlayerActivity activity;

    PreparedListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.pause();
        activity.maybeShowAd(false);
    }
}
