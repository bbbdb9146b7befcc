/*
 * Callback that receives the index of a clicked label item in DkLabelView.
 */
package com.allebex.dongman.widget;

public interface OnItemClickListener {
	void onItemClick(int position);
}
