/*
 * Cancel button of the quit dialog: it dismisses the dialog only, leaving the personal screen and
 * the process running.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class QuitCancelClickListener implements View.OnClickListener {
    final QuitDialogClickListener owner;
    private final AlertDialog dialog;

    QuitCancelClickListener(QuitDialogClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
