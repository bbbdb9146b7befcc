/*
 * Dialog button listener that only dismisses its dialog; the player activity it holds is left
 * untouched.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class PlayerDismissListener implements View.OnClickListener {
    final PlayerActivity activity;
    private final AlertDialog dialog;

    PlayerDismissListener(PlayerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
