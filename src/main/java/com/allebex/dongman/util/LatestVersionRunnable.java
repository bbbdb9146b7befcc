/*
 * Shows the cancelable up-to-date tip; UpdateHandler posts it 300 ms after finding no newer
 * version.
 */
package com.allebex.dongman.util;

import com.allebex.dongman.R;

class LatestVersionRunnable implements Runnable {
	final UpdateHandler handler;

	LatestVersionRunnable(UpdateHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.owner.showTip(R.drawable.tipdialog_alert, R.string.tip_update_already, true);
	}
}
