package com.allebex.dongman.widget;

import android.view.View;

/**
 * Error view click; does nothing until a loadable listener is set.
 */
class ErrorRetryListener implements View.OnClickListener {
	final LoadableContainer container;

	ErrorRetryListener(LoadableContainer container) {
		this.container = container;
	}

	@Override
	public void onClick(View view) {
		if (this.container.clickListener != null)
			this.container.clickListener.onRetry();
	}
}
