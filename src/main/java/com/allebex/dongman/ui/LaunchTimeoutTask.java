package com.allebex.dongman.ui;

class LaunchTimeoutTask implements Runnable {

    final LaunchActivity activity;

    LaunchTimeoutTask(LaunchActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // Runs the launch screen's next step when posted.
        activity.proceed();
    }
}
