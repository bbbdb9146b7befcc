package com.allebex.dongman.widget.player;

import android.view.View;

/**
 * Toggles playback and restarts the auto-hide timeout.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final PlayerMediaController controller;

    PlayPauseClickListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.togglePlayPause();
        // show() runs after every toggle, so the controls stay up and their timeout starts over.
        controller.show();
    }
}
