/*
 * Click handler for one source row; it passes its fixed index to the view's OnSourceClickListener,
 * read at click time, and does nothing while that listener is null.
 */
package com.allebex.dongman.widget;

import android.view.View;

class VideoSourceClickListener implements View.OnClickListener {
	final VideoSourceView sourceView;
	private final int position;

	VideoSourceClickListener(VideoSourceView sourceView, int position) {
		this.sourceView = sourceView;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (this.sourceView.onSourceClickListener != null)
			this.sourceView.onSourceClickListener.onSourceClick(this.position);
	}
}
