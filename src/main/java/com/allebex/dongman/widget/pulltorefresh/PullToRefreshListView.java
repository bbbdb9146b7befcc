/*
 * Hosts a ListView inside the pull-to-refresh container and answers the base class's readiness
 * checks by testing whether the list sits at its top or bottom edge. A footer TextView is attached
 * only while scroll loading is on, and it shows whether more data is loading, used up or failed.
 * The scroll listener calls startLoadMore once the user has scrolled the last row into view. The
 * completion methods pass straight through to the base class.
 */
package com.allebex.dongman.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.allebex.dongman.R;

/**
 * A ListView under the pull-down refresh header. With scroll loading on, a footer shows the
 * load-more state and scrolling to the last row asks for more while more data is announced.
 */
public class PullToRefreshListView extends PullToRefreshBase implements AbsListView.OnScrollListener {
	private final ListView listView;
	private final TextView footerView;
	/**
	 * Last value from onScrollStateChanged. It starts at 0, which is SCROLL_STATE_IDLE, so
	 * onScroll asks for nothing until the user scrolls.
	 */
	private int scrollState;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		listView.setOnScrollListener(this);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 30, 0, 30);
		footerView.setText(R.string.ptr_loading);
	}

	public ListView getRefreshableView() {
		return listView;
	}

	@Override
	public void setScrollLoadEnabled(boolean enabled) {
		super.setScrollLoadEnabled(enabled);
		if (enabled) {
			// Added as not selectable (false), so tapping the footer fires no item click.
			listView.addFooterView(footerView, null, false);
		} else {
			listView.removeFooterView(footerView);
		}
	}

	@Override
	public void setHasMoreData(boolean hasMoreData) {
		super.setHasMoreData(hasMoreData);
		footerView.setText(hasMoreData ? R.string.ptr_loading : R.string.ptr_no_more);
	}

	public void onRefreshComplete() {
		finishRefresh();
	}

	public void onLoadMoreComplete() {
		finishLoadMore();
	}

	public void onLoadFailed() {
		footerView.setText(R.string.ptr_load_failed);
	}

	@Override
	void startLoadMore() {
		// Puts the loading text back over a failed-state footer before the retry, but only while
		// more data is announced, so the no-more text stays.
		if (hasMoreData) {
			footerView.setText(R.string.ptr_loading);
		}
		super.startLoadMore();
	}

	@Override
	boolean isReadyForPullDown() {
		View first = listView.getChildAt(0);
		// An empty list counts as being at the top; otherwise the first row must be adapter
		// position 0 and must not be scrolled above the top padding.
		return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
	}

	@Override
	boolean isReadyForPullUp() {
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// An empty list counts as being at the bottom; otherwise the last adapter position must be
		// visible with its bottom inside the list's height.
		return last == null || (listView.getLastVisiblePosition() == listView.getCount() - 1 && last.getBottom() <= listView.getHeight());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Counts data rows only, so a list holding just its footer never triggers a load. For
		// example, 20 rows plus the footer give a totalItemCount of 21, and the load fires once
		// firstVisibleItem + visibleItemCount reaches 21, that is, once the footer shows.
		int rows = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
		// Only a scroll by the user reaches for more; a layout pass alone never does.
		if (scrollLoadEnabled && scrollState != SCROLL_STATE_IDLE && rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}
}
