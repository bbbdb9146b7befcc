/*
 * Runs the controller's timed UI work on this handler's looper, reading and writing the
 * controller's package-visible fields directly. FADE_OUT hides the controls and HIDE_VOLUME_PANEL
 * removes the volume float. SHOW_PROGRESS refreshes the time and seek views and posts itself again
 * while updates are not paused and either the normal bars or the lock panel is up.
 */
package com.allebex.dongman.widget.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ControllerHandler extends Handler {
    final PlayerMediaController controller;

    ControllerHandler(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        long pos;
        switch (msg.what) {
            case PlayerMediaController.FADE_OUT:
                controller.hide();
                break;
            case PlayerMediaController.SHOW_PROGRESS:
                pos = controller.updateProgress();
                if (!controller.updatesPaused && (controller.controlsShown || controller.lockPanelShown)) {
                    // Delay example: at position 12345 ms the next refresh is 1000 - 345 = 655 ms
                    // away. With no player, updateProgress returns 0, so the loop then ticks every
                    // 1000 ms.
                    msg = obtainMessage(PlayerMediaController.SHOW_PROGRESS);
                    // Reschedule on the next whole second of playback
                    sendMessageDelayed(msg, 1000L - (pos % 1000L));
                    if (controller.controlsShown) {
                        controller.updatePlayPauseIcon();
                    }
                }
                break;
            case PlayerMediaController.HIDE_VOLUME_PANEL:
                controller.volumePanel.setVisibility(View.GONE);
                break;
        }
    }
}
