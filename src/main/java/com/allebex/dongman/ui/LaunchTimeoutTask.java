/*
 * Runnable that calls the launch activity's proceed step when it runs.
 */
package com.allebex.dongman.ui;

class LaunchTimeoutTask implements Runnable {

    final LaunchActivity activity;

    LaunchTimeoutTask(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.proceed();
    }
}
