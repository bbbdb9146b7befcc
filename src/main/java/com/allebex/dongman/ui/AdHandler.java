/*
 * Handles messages for the ad screen. Message 0 opens MainActivity and finishes the ad activity,
 * so Back does not return to it; other codes are ignored.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class AdHandler extends Handler {

	final AdActivity activity;
	
	AdHandler(final AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			Intent intent = new Intent(this.activity, MainActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}

}
