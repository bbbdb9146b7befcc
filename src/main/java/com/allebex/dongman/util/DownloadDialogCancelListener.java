/*
 * Runs when the download dialog is cancelled and calls a() on the task handle that downloadApk
 * obtained; a null handle is skipped.
 */
package com.allebex.dongman.util;

import android.content.DialogInterface;

class DownloadDialogCancelListener implements DialogInterface.OnCancelListener {
	final UpdateChecker owner;
	private final com.b.a.d.c task;

	DownloadDialogCancelListener(UpdateChecker updateChecker, com.b.a.d.c task) {
		owner = updateChecker;
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(task != null) {
			task.a();
		}
	}
}
