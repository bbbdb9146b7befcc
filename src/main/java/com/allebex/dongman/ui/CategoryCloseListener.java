/*
 * Click handler that finishes the category list activity passed to it, closing that screen when
 * its view is tapped.
 */
package com.allebex.dongman.ui;

import android.view.View;

class CategoryCloseListener implements View.OnClickListener {
	final CategoryListActivity activity;

	CategoryCloseListener(final CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
