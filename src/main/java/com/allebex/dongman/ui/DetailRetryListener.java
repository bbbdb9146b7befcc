/*
 * Handles the loadable container's retry action by calling the activity's loadCollectState again.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

class DetailRetryListener implements OnLoadableClickListener {

	final DetailActivity activity;
	
	DetailRetryListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		this.activity.loadCollectState();
	}
	
}
