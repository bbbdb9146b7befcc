package com.allebex.dongman.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.dongman.R;

/**
 * A vertical layout with a refresh header above the refreshable view. Pulling down farther than
 * the header distance while the view is at its top starts a refresh; pulling up at its end starts
 * a load-more when pull loading is on. Neither starts while the other runs.
 */
public abstract class PullToRefreshBase extends LinearLayout {
	private final TextView headerView;
	/**
	 * Pull threshold of 60 dp; the header's padding is a quarter of it.
	 */
	private final float pullDistance;
	private final int touchSlop;
	private OnRefreshListener listener;
	private String lastUpdatedLabel;
	private float downY;
	private boolean pullLoadEnabled;
	/**
	 * These fields are read directly by subclasses in the package.
	 */
	boolean scrollLoadEnabled;
	/**
	 * Starts true, so load-more is allowed until told otherwise.
	 */
	boolean hasMoreData = true;
	boolean refreshing;
	boolean loading;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullDistance = 60 * getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, (int) (pullDistance / 4), 0, (int) (pullDistance / 4));
		headerView.setVisibility(GONE);
		// The header is child 0, above the view a subclass adds.
		addView(headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	abstract boolean isReadyForPullDown();

	abstract boolean isReadyForPullUp();

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	public void setLastUpdatedLabel(String label) {
		lastUpdatedLabel = label;
	}

	public void finishRefresh() {
		refreshing = false;
		headerView.setVisibility(GONE);
	}

	public void finishLoadMore() {
		loading = false;
	}

	private void showHeader(int textId) {
		String text = getResources().getString(textId);
		headerView.setText(lastUpdatedLabel == null ? text : text + "\n" + lastUpdatedLabel);
		headerView.setVisibility(VISIBLE);
	}

	/**
	 * Refresh and load-more exclude each other. The listener is called without a null check, so it
	 * must be set first.
	 */
	void startRefresh() {
		if (refreshing || loading) {
			return;
		}
		refreshing = true;
		showHeader(R.string.ptr_refreshing);
		listener.onRefresh(this);
	}

	void startLoadMore() {
		// Load-more is also blocked once no more data is announced.
		if (refreshing || loading || !hasMoreData) {
			return;
		}
		loading = true;
		listener.onLoadMore(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = ev.getY() - downY;
			return (dy > touchSlop && isReadyForPullDown()) || (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward drag shows the header; an upward one shows nothing here.
			if (dy > 0 && !refreshing) {
				showHeader(dy > pullDistance ? R.string.ptr_release : R.string.ptr_pull_down);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release the header hides, unless a refresh is running and it shows that state.
			if (!refreshing) {
				headerView.setVisibility(GONE);
			}
			// Only ACTION_UP starts anything. If a refresh starts here, it shows the header again
			// right after it was hidden above.
			if (ev.getAction() == MotionEvent.ACTION_UP && dy > pullDistance) {
				startRefresh();
			} else if (ev.getAction() == MotionEvent.ACTION_UP && -dy > pullDistance && pullLoadEnabled) {
				startLoadMore();
			}
			break;
		}
		// Every event is consumed, so the rest of the gesture comes here.
		return true;
	}
}
