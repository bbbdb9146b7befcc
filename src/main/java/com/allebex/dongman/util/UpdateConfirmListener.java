/*
 * Confirm button handler: dismiss() closes the offer without firing its cancel listener, so code
 * 11 is not sent, and then downloadApk starts the download.
 */
package com.allebex.dongman.util;

import android.app.AlertDialog;
import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {
	final UpdateChecker owner;
	private final AlertDialog dialog;
	private final String apkUrl;

	UpdateConfirmListener(UpdateChecker updateChecker, AlertDialog dialog, String apkUrl) {
		owner = updateChecker;
		this.dialog = dialog;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.downloadApk("更新中", apkUrl);
	}
}
