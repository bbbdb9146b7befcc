package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * When click "Continue".
 *
 */
class ContinueDownloadClickListener implements View.OnClickListener {
    final DownloadStartClickListener parent;
    private final AlertDialog alertDialog;

    ContinueDownloadClickListener(DownloadStartClickListener parent, AlertDialog alertDialog) {
        this.parent = parent;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, and then the click runs again with the allowDownload check
        // in DownloadStartClickListener allowed to pass.
        alertDialog.dismiss();
        parent.allowDownload = true;
        parent.onClick(v);

    }
}
