package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

class CategoryLoadMoreListener implements OnLoadableClickListener {
	final CategoryListActivity activity;

	CategoryLoadMoreListener(final CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.loadPage(activity.page);
	}
}
