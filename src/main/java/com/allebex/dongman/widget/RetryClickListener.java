package com.allebex.dongman.widget;

import android.view.View;

/**
 * Error, empty or offline view click; does nothing until a loadable listener is set.
 */
class RetryClickListener implements View.OnClickListener {
	final LoadableContainer container;

	RetryClickListener(LoadableContainer container) {
		this.container = container;
	}

	@Override
	public void onClick(View view) {
		// The listener is read at click time, so one set after this was attached still receives
		// the tap.
		if (this.container.clickListener != null)
			this.container.clickListener.onRetry();
	}
}
