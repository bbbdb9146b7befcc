/*
 * Closes the given LoadingDialog when run, swallowing any exception the dismissal throws.
 */
package com.allebex.dongman.widget.tip;

class DismissTask implements Runnable {
    final LoadingDialog tipDialog;

    DismissTask(LoadingDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void run() {
        try {
            tipDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
