package com.allebex.dongman.ui;

import com.allebex.dongman.widget.pulltorefresh.f;
import com.allebex.dongman.widget.pulltorefresh.m;

class CategoryRefreshListener implements m {
	final CategoryListActivity activity;

	CategoryRefreshListener(final CategoryListActivity activity) {
		this.activity = activity;
	}

	// pull down: reload from the first page
	@Override
	public void a(f refreshView) {
		activity.resetList();
		activity.loadMore = false;
		activity.page = 0;
		activity.isLoading = false;
		activity.loadMediaList(activity.page);
	}

	// pull up: load the next page
	@Override
	public void b(f refreshView) {
		activity.loadMore = true;
		activity.page += 1;
		activity.isLoading = false;
		activity.loadMediaList(activity.page);
	}
}
