/*
 * Cancel button of the update-offer dialog; cancel() rather than dismiss() makes the dialog's
 * cancel listener run, which reports code 11.
 */
package com.allebex.dongman.util;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final UpdateChecker owner;
	private final AlertDialog dialog;

	CancelClickListener(UpdateChecker updateChecker, AlertDialog dialog) {
		owner = updateChecker;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
