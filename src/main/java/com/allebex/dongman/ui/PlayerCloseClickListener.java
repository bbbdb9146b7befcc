/*
 * Dialog button listener that dismisses its dialog first and then calls exitPlayer on the player
 * activity.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class PlayerCloseClickListener implements View.OnClickListener {
    final PlayerActivity activity;
    private final AlertDialog dialog;

    PlayerCloseClickListener(PlayerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.exitPlayer();
    }
}
