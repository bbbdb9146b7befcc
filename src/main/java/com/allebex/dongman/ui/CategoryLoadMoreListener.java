package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

/**
 * Retry handler for the list's loadable container. It reloads the current page.
 */
class CategoryLoadMoreListener implements OnLoadableClickListener {
	final CategoryListActivity activity;

	CategoryLoadMoreListener(final CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// The tapped error or offline view covers the list, so the answer brings the list back
		// as the first load's does.
		activity.firstLoad = true;
		activity.loadPage(activity.page);
	}
}
