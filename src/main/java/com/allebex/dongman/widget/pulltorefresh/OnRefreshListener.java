package com.allebex.dongman.widget.pulltorefresh;

/**
 * Each call must be answered with finishRefresh or finishLoadMore; until then neither can start
 * again.
 */
public interface OnRefreshListener {
	void onRefresh(PullToRefreshBase refreshView);

	void onLoadMore(PullToRefreshBase refreshView);
}
