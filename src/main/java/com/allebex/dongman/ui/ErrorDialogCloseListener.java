/*
 * Closes the player error dialog and then the player itself.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class ErrorDialogCloseListener implements View.OnClickListener {
    final ErrorListener errorListener;
    private final AlertDialog dialog;

    ErrorDialogCloseListener(ErrorListener errorListener, AlertDialog dialog) {
        this.errorListener = errorListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog window from staying attached to an activity that is
        // finishing.
        dialog.dismiss();
        errorListener.activity.finish();
    }
}
