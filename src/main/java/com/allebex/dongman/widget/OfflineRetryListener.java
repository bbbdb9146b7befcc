package com.allebex.dongman.widget;

import android.view.View;

/**
 * Offline view click; does nothing until a loadable listener is set.
 */
class OfflineRetryListener implements View.OnClickListener {
	final LoadableContainer container;

	OfflineRetryListener(LoadableContainer container) {
		this.container = container;
	}

	@Override
	public void onClick(View view) {
		if (this.container.clickListener != null)
			this.container.clickListener.onRetry();
	}
}
