package com.allebex.dongman.widget.pinterest;

public interface WaterfallScrollListener {
	void onItemClick(WaterfallItem item, int position);

	/**
	 * scrollY equals scrollYMax when the view is at the bottom.
	 */
	void onScrollChanged(WaterfallItem item, int scrollY, int oldScrollY, int scrollYMax);
}
