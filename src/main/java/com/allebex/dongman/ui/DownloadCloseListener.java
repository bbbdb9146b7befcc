package com.allebex.dongman.ui;

import android.view.View;

/**
 * Closes the download activity when clicked.
 */
class DownloadCloseListener implements View.OnClickListener {
	DownloadCloseListener(DownloadActivity paramDownloadActivity) {
		activity = paramDownloadActivity;
	}

	public void onClick(View paramView) {
		activity.finish();
	}

	final DownloadActivity activity;
}
