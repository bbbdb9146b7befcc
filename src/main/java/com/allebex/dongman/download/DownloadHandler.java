/*
 * Turns a DownloadThread's result codes into listener calls on the looper thread the handler was
 * created on.
 */
package com.allebex.dongman.download;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
	
	final DownloadThread owner;
	
	DownloadHandler(DownloadThread _owner) {
		owner = _owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			owner.listener.onComplete(owner.task);
		} else if (msg.what == 1) {
			owner.listener.onFailed(owner.task);
		} else if (msg.what == 2) {
			// For code 2, msg.obj must hold a Boolean; other codes are ignored.
			boolean canRetry = (Boolean) msg.obj;
			owner.listener.onError(owner.task, canRetry);
		}
	}
}
