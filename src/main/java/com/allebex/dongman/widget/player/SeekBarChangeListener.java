package com.allebex.dongman.widget.player;

import android.widget.SeekBar;

import io.vov.vitamio.utils.StringUtils;

/**
 * Drags on either seek bar (0..100 of the duration) show the target time and seek when released;
 * progress updates and auto-hide wait meanwhile.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerMediaController controller;

    SeekBarChangeListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates are held so they don't move the thumb while the user drags it, and the
        // fade-out is cancelled.
        controller.updatesPaused = true;
        controller.uiHandler.removeMessages(PlayerMediaController.FADE_OUT);
        // The target is set on touch down too, so a tap with no movement seeks to where the thumb
        // is. Multiplying first keeps precision: a 600000 ms duration at 25 gives 150000.
        controller.pendingSeek = controller.mediaPlayer.getDuration() * seekBar.getProgress() / 100;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            controller.pendingSeek = controller.mediaPlayer.getDuration() * progress / 100;
            String time = StringUtils.generateTime(controller.pendingSeek);
            controller.currentTimeView.setText(time);
            controller.lockCurrentTimeView.setText(time);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.mediaPlayer.seekTo(controller.pendingSeek);
        // Updates resume after the seek, and show() starts the fade-out timeout again.
        controller.updatesPaused = false;
        controller.show();
    }
}
