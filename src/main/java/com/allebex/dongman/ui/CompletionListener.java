/*
 * When an episode plays to its end, shows the full loading overlay and then has the activity play
 * the next episode.
 */
package com.allebex.dongman.ui;

import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;

class CompletionListener implements OnCompletionListener {
    final PlayerActivity activity;

    CompletionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.playNextEpisode();
    }
}
