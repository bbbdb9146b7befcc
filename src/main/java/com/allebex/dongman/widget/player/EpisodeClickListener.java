package com.allebex.dongman.widget.player;

import android.view.View;

/**
 * Toggles the episode grid.
 */
class EpisodeClickListener implements View.OnClickListener {
    final PlayerMediaController controller;

    EpisodeClickListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // This flag decides which way the tap goes, so it must match what is actually on screen.
        if (controller.playListShown) {
            controller.hidePlayList();
        } else {
            controller.showPlayList();
        }
    }
}
