package com.allebex.dongman.widget.player;

import android.view.View;

/**
 * Toggles the control lock.
 */
class LockClickListener implements View.OnClickListener {
    final PlayerMediaController controller;

    LockClickListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // This flag decides the direction, so lock and unlock must keep it in step.
        if (controller.locked) {
            controller.unlock();
        } else {
            controller.lock();
        }
    }
}
