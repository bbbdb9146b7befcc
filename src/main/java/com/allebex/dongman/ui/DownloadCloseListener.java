/*
 * Click handler that closes the DownloadActivity it was built with by calling finish() on it.
 */
package com.allebex.dongman.ui;

import android.view.View;

class DownloadCloseListener implements View.OnClickListener {
	DownloadCloseListener(DownloadActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}

	final DownloadActivity activity;
}
