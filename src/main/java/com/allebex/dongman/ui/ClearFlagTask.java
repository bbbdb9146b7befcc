package com.allebex.dongman.ui;

import java.util.TimerTask;

/**
 * Clears MainActivity's exit-pending flag when the timer fires.
 */
class ClearFlagTask extends TimerTask {
    final MainActivity activity;

    ClearFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reset the flag once the timer fires.
        MainActivity.exitPending = false;
    }
}
