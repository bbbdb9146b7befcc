/*
 * Turns pull gestures into page loads. Pulling down records the refresh time and reloads page 1
 * with refreshing set, so CategoryJsonHandler replaces the list. Pulling up appends the next page.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.pulltorefresh.OnRefreshListener;
import com.allebex.dongman.widget.pulltorefresh.PullToRefreshBase;

class CategoryRefreshListener implements OnRefreshListener {
	final CategoryListActivity activity;

	CategoryRefreshListener(final CategoryListActivity activity) {
		this.activity = activity;
	}

	// pull down: reload from the first page
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.updateRefreshTime();
		activity.refreshing = true;
		activity.page = 1;
		activity.firstLoad = false;
		activity.loadPage(activity.page);
	}

	// pull up: load the next page
	@Override
	public void onLoadMore(PullToRefreshBase refreshView) {
		activity.refreshing = false;
		// The page advances before the request; for example, page 3 becomes 4.
		activity.page += 1;
		activity.firstLoad = false;
		activity.loadPage(activity.page);
	}
}
