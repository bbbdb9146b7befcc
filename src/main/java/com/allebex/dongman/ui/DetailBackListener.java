/*
 * Closes the detail screen when its back control is clicked, by finishing DetailActivity.
 */
package com.allebex.dongman.ui;

import android.view.View;

class DetailBackListener implements View.OnClickListener {

	final DetailActivity activity;
	
	DetailBackListener(final DetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
