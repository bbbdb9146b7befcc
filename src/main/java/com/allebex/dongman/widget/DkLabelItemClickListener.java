/*
 * Click handler for one label item; it passes its fixed position to the label view's listener,
 * read at click time, and does nothing while that listener is null.
 */
package com.allebex.dongman.widget;

import android.view.View;

class DkLabelItemClickListener implements View.OnClickListener {
	final DkLabelView labelView;
	private final int position;

	DkLabelItemClickListener(DkLabelView labelView, int position) {
		this.labelView = labelView;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (this.labelView.onItemClickListener != null)
			this.labelView.onItemClickListener.onItemClick(this.position);
	}
}
