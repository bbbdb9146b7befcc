package com.allebex.dongman.widget;

import android.view.View;

/**
 * Empty view click; does nothing until a loadable listener is set.
 */
class EmptyRetryListener implements View.OnClickListener {
	final LoadableContainer container;

	EmptyRetryListener(LoadableContainer container) {
		this.container = container;
	}

	@Override
	public void onClick(View view) {
		if (this.container.clickListener != null)
			this.container.clickListener.onRetry();
	}
}
