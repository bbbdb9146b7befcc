/*
 * On message 0 it shows the resource id in arg1 on the owner's imageView, and dismisses
 * progressDialog only when arg2 is 0; it ignores other messages.
 */
package com.allebex.dongman;

import android.os.Handler;
import android.os.Message;

class DialogImageHandler extends Handler {
	final BaseActivity owner;

	DialogImageHandler(BaseActivity activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (owner.imageView != null) {
				owner.imageView.setImageResource(msg.arg1);
			}
			if ((msg.arg2 == 0) && (owner.progressDialog != null)) {
				owner.progressDialog.dismiss();
			}
		}
	}
}
