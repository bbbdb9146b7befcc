/*
 * Cancel button of the download dialog: cancelling runs the dialog's cancel listener, which acts
 * on the download task, and then code 12 goes to the owner's listener.
 */
package com.allebex.dongman.util;

import android.app.AlertDialog;
import android.view.View;

class DownloadCancelClickListener implements View.OnClickListener {
	final UpdateChecker owner;
	private final AlertDialog dialog;

	DownloadCancelClickListener(UpdateChecker updateChecker, AlertDialog dialog) {
		owner = updateChecker;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		if(owner.listener != null) {
			owner.listener.sendEmptyMessage(12);
		}
	}
}
