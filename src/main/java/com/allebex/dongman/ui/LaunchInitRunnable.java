package com.allebex.dongman.ui;

class LaunchInitRunnable implements Runnable {

    final LaunchActivity activity;

    LaunchInitRunnable(LaunchActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // Runs the launch screen's next step when posted.
        activity.proceed();
    }
}
