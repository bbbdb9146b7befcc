/*
 * Cancel button of the offline-path dialog built by OfflinePathClickListener: a click dismisses
 * that dialog and does nothing else.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final OfflinePathClickListener owner;

    /*default*/ DialogCancelClickListener(OfflinePathClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
