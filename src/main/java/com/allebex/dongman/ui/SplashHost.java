package com.allebex.dongman.ui;

/**
 * The activity hosting SplashAdFragment implements this to learn how the splash ad ended.
 */
public interface SplashHost {
    /**
     * Each method reports one way the splash ad can end to the hosting activity.
     */
    void onDismissed();
    void onFailed(String error);
    void onPresent();
}
