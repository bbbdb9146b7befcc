package com.allebex.dongman.widget.player;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Window brightness of the player activity on a 0..1 scale.
 */
class BrightnessHelper {

    /**
     * Without a window override, the system setting (0..255) is read instead.
     */
    static float getBrightness(Context context) {
        // The context must be an Activity. A negative value means the window has no brightness
        // override.
        float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            // Uses 255 if the setting is missing; a setting of 128 gives about 0.5.
            brightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }
        return brightness;
    }

    /**
     * A negative value removes the override and returns the window to system brightness.
     */
    static void setBrightness(Context context, float brightness) {
        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
        attrs.screenBrightness = brightness;
        ((Activity) context).getWindow().setAttributes(attrs);
    }
}
