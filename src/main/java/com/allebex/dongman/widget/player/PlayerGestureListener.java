package com.allebex.dongman.widget.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A tap toggles the controls. A horizontal drag seeks; a vertical drag changes brightness on the
 * left half and volume on the right half, one step per tenth of the height.
 */
class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlayerMediaController controller;

    /**
     * Drag, in steps, at which the next volume or brightness step is made.
     */
    private float volumeScale = 1.0f;

    /**
     * The same whole-step threshold as volumeScale, kept separately for brightness.
     */
    private float brightnessScale = 1.0f;

    /**
     * Seek units already applied during this drag.
     */
    private float seekOffset = 0.0f;

    PlayerGestureListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    void setVolumeScale(float volumeScale) {
        this.volumeScale = volumeScale;
    }

    void setBrightnessScale(float brightnessScale) {
        this.brightnessScale = brightnessScale;
    }

    void setSeekOffset(float seekOffset) {
        this.seekOffset = seekOffset;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        controller.toggleControls();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 can be null when the detector did not see the down event; with no start point,
        // nothing is measured.
        if (e1 == null) {
            return false;
        }
        // Both values are in tenths of the view size from the drag's start. A 200-px drag on a
        // 1000-px-wide view is 2.0. dy is positive when dragging up.
        float dx = (e2.getX() - e1.getX()) * 10 / controller.getWidth();
        float dy = (e1.getY() - e2.getY()) * 10 / controller.getHeight();
        if (Math.abs(dx) > Math.abs(dy)) {
            // Only the change since the last callback is sought. A drag reported at 1.5 and then
            // 2.0 seeks 1.5 and then 0.5.
            controller.seekByGesture(dx - seekOffset);
            seekOffset = dx;
        } else if (e1.getX() < controller.getWidth() / 2) {
            // One step fires each time the drag passes the next whole step, at 1, 2, 3 and so on.
            // The comparison uses the absolute value, so dragging down also counts.
            if (Math.abs(dy) >= brightnessScale) {
                controller.adjustBrightness(dy);
                brightnessScale += 1;
            }
        } else if (Math.abs(dy) >= volumeScale) {
            controller.adjustVolume(dy);
            volumeScale += 1;
        }
        return true;
    }
}
