package com.allebex.dongman.widget;

/**
 * Receives the index of the clicked video source.
 */
public abstract interface OnSourceClickListener {
	public abstract void onSourceClick(int position);
}
