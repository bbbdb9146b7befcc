package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class CancelDownloadClickListener implements View.OnClickListener {
    final DownloadStartClickListener parent;
    private final AlertDialog alertDialog;

    CancelDownloadClickListener(DownloadStartClickListener parent, AlertDialog alertDialog) {
        this.parent = parent;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed and nothing is started; the next click asks again.
        alertDialog.dismiss();
        parent.allowDownload = false;
    }
}
