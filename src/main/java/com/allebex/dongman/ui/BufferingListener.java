/*
 * Receives buffering percentages from the player and ignores them; the loading views follow the
 * buffering info codes handled in InfoListener instead.
 */
package com.allebex.dongman.ui;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener;

class BufferingListener implements OnBufferingUpdateListener {
    final PlayerActivity activity;

    BufferingListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
