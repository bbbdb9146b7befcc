/*
 * Callback invoked when a LoadableContainer error, empty or offline view is tapped.
 */
package com.allebex.dongman.widget;

public interface OnLoadableClickListener {
	void onRetry();
}
