/*
 * Callback that receives the index of the clicked source row in VideoSourceView.
 */
package com.allebex.dongman.widget;

public interface OnSourceClickListener {
	void onSourceClick(int position);
}
