package com.allebex.dongman.widget;

/**
 * Receives the index of the clicked label.
 */
public abstract interface OnItemClickListener {
	public abstract void onItemClick(int position);
}
