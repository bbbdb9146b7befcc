/*
 * Click handler that finishes the collections activity it holds, closing that screen when tapped.
 */
package com.allebex.dongman.ui;

import android.view.View;

class CollectCloseListener implements View.OnClickListener {
	final CollectActivity activity;

	CollectCloseListener(final CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
