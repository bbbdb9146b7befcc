package com.allebex.dongman.widget.player;

import android.view.View;

/**
 * Asks the host for the next episode; does nothing while no extraListener is set.
 */
class NextClickListener implements View.OnClickListener {
    final PlayerMediaController controller;

    NextClickListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on every tap, so one set later takes effect without rebinding.
        if (controller.extraListener != null) {
            controller.extraListener.onNext();
        }
    }
}
