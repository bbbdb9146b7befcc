/*
 * Quit button of the quit dialog: it posts a promo entry with value "2", dismisses the dialog,
 * finishes the personal screen and then ends the whole process.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

import com.allebex.dongman.util.ServerRequests;

class QuitConfirmClickListener implements View.OnClickListener {
    final QuitDialogClickListener owner;
    private final AlertDialog dialog;

    QuitConfirmClickListener(QuitDialogClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ServerRequests.postPromoEntry(owner.activity, "2");
        dialog.dismiss();
        owner.activity.finish();
        // Killing its own process ends every component running in it, not just this screen.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
