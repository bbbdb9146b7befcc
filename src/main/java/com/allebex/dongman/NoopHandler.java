/*
 * Keeps a BaseActivity but acts on no message: each one goes to Handler's default handling, then
 * returns.
 */
package com.allebex.dongman;

import android.os.Handler;
import android.os.Message;

class NoopHandler extends Handler {
	final BaseActivity owner;

	NoopHandler(BaseActivity baseactivity) {
		owner = baseactivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;
		}
	}
}
