/*
 * Shows the delete tips dialog for the download manager and stores it in the activity's
 * deleteDialog field, where DownloadManagerReceiver finds it and dismisses it once a delete result
 * arrives; touching outside the dialog does not close it.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.Window;

import com.allebex.dongman.R;

class DeleteDialogRunnable implements Runnable {
    final DownloadManagerDeleteClickListener parent;

    DeleteDialogRunnable(DownloadManagerDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.deleteDialog = new AlertDialog.Builder(
                parent.activity).create();
        parent.activity.deleteDialog.setCanceledOnTouchOutside(false);
        parent.activity.deleteDialog.show();
        Window window = parent.activity.deleteDialog.getWindow();
        window.setContentView(R.layout.vw_delete_tips);
    }
}
