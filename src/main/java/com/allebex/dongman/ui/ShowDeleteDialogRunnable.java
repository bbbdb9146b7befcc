/*
 * Creates a dialog on the activity that outside touches can't close, stores it in deleteDialog,
 * shows it and replaces its window content with vw_delete_tips.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;

import com.allebex.dongman.R;

class ShowDeleteDialogRunnable implements Runnable {

    final DeleteTasksClickListener owner;

    ShowDeleteDialogRunnable(DeleteTasksClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.deleteDialog = new AlertDialog.Builder(this.owner.activity).create();
        this.owner.activity.deleteDialog.setCanceledOnTouchOutside(false);
        // AlertDialog installs its own content when shown, so the custom layout is set after
        // show() to replace it.
        this.owner.activity.deleteDialog.show();
        this.owner.activity.deleteDialog.getWindow().setContentView(R.layout.vw_delete_tips);
    }
}
