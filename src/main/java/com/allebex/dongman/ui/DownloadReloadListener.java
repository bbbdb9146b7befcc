/*
 * Retry callback for a loadable view that asks the DownloadActivity to load its data again through
 * bindData().
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

class DownloadReloadListener implements OnLoadableClickListener {
	DownloadReloadListener(DownloadActivity activity) {
		this.activity = activity;
	}

	public void onRetry() {
		activity.bindData();
	}

	final DownloadActivity activity;
}
