/*
 * Click handler that finishes the about activity it was built with, closing that screen when its
 * view is tapped.
 */
package com.allebex.dongman.ui;

import android.view.View;

class AboutusCloseListener implements View.OnClickListener {
	final AboutusActivity activity;

	AboutusCloseListener(final AboutusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
