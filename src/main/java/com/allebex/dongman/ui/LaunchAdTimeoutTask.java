/*
 * When run, has the launch ad screen open the main screen; the task keeps no state of its own.
 */
package com.allebex.dongman.ui;

class LaunchAdTimeoutTask implements Runnable {
    final LaunchAdActivity activity;

    LaunchAdTimeoutTask(LaunchAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openMainActivity();
    }
}
