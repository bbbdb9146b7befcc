/*
 * Callbacks a splash ad host receives: a failed load with its code, the ad being shown, and the ad
 * being dismissed.
 */
package com.allebex.dongman.ui;

public interface GdtSplashHost {
    void onAdFailed(int code);
    void onAdPresent();
    void onAdDismissed();
}
