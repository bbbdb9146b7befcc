/*
 * Reports code 11 to the owner's listener when the update-offer dialog is cancelled, either by the
 * back key or by its cancel button.
 */
package com.allebex.dongman.util;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
	final UpdateChecker owner;

	UpdateCancelListener(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(owner.listener != null) {
			owner.listener.sendEmptyMessage(11);
		}
	}
}
