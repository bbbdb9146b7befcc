package com.allebex.dongman.widget.pinterest;

import java.util.ArrayList;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allebex.dongman.R;

/**
 * A scrolling waterfall: header views, then the adapter's items in two columns (each item goes
 * to the shorter column), then footer views. Pulling down from the top past the refresh distance
 * asks the refresh listener for new data.
 */
public class RefreshWaterfallView extends ScrollView implements WaterfallItem {
	/**
	 * Column width is the screen width divided by this, so 2 columns on a 1080-px screen are 540
	 * px each.
	 */
	private static final int COLUMNS = 2;
	private final LinearLayout content;
	private final LinearLayout columns;
	private final TextView refreshHeader;
	private final ArrayList<View> items = new ArrayList<View>();
	/**
	 * Any change notice from the adapter rebuilds both columns from scratch.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			layoutItems();
		}
	};
	private final float pullDistance;
	private final int touchSlop;
	private int headerCount;
	private ListAdapter adapter;
	private WaterfallScrollListener scrollListener;
	private WaterfallRefreshListener refreshListener;
	private String subText;
	private float downY;
	private boolean pulling;
	private boolean refreshing;

	public RefreshWaterfallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pull threshold of 60 dp, for example 120 px at density 2; the header's padding is a
		// quarter of it above and below.
		pullDistance = 60 * getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		addView(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		refreshHeader = new TextView(context);
		refreshHeader.setGravity(Gravity.CENTER);
		refreshHeader.setPadding(0, (int) (pullDistance / 4), 0, (int) (pullDistance / 4));
		refreshHeader.setVisibility(GONE);
		content.addView(refreshHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		columns = new LinearLayout(context);
		for (int i = 0; i < COLUMNS; i++) {
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			columns.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		content.addView(columns, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/** Pulling up has no load-more callback here, so there is nothing to switch. */
	public void setPullLoadEnable(boolean enable) {
	}

	public void addHeaderView(View view) {
		// Child 0 of content is the refresh header, so headers go after it and before the columns,
		// in the order added; scrollToItem reads them back at 1 + position.
		content.addView(view, 1 + headerCount++);
	}

	public void addFooterView(View view) {
		// Footers are appended after the columns.
		content.addView(view);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// The adapter must not be null: it is registered and then read without a check.
		adapter.registerDataSetObserver(observer);
		layoutItems();
	}

	/**
	 * Views are never recycled: every item is made again with no convertView. Each item goes to
	 * the shorter column, and ties go to the lower index; heights 300 and 250 send the next item
	 * to column 1.
	 */
	private void layoutItems() {
		int columnWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
		int[] heights = new int[COLUMNS];
		items.clear();
		for (int i = 0; i < COLUMNS; i++) {
			((LinearLayout) columns.getChildAt(i)).removeAllViews();
		}
		for (int position = 0; position < adapter.getCount(); position++) {
			int shortest = 0;
			for (int i = 1; i < COLUMNS; i++) {
				if (heights[i] < heights[shortest]) {
					shortest = i;
				}
			}
			LinearLayout column = (LinearLayout) columns.getChildAt(shortest);
			View item = adapter.getView(position, null, column);
			column.addView(item);
			// Measuring at the exact column width gives the item's height before any layout pass,
			// so the next item's column can be chosen now.
			item.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heights[shortest] += item.getMeasuredHeight();
			items.add(item);
		}
	}

	public void setOnScrollListener(WaterfallScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnRefreshListener(WaterfallRefreshListener listener) {
		refreshListener = listener;
	}

	public void setSubText(String text) {
		subText = text;
	}

	/** Position counts the header views first, then the items. */
	public void scrollToItem(int position, int offset) {
		// Item tops are relative to their column, so the columns' own top in content is added.
		// Both are only meaningful after layout.
		int top = position < headerCount ? content.getChildAt(1 + position).getTop()
				: columns.getTop() + items.get(position - headerCount).getTop();
		scrollTo(0, top + offset);
	}

	public void stopRefresh() {
		refreshing = false;
		refreshHeader.setVisibility(GONE);
	}

	public void onRefreshComplete() {
		stopRefresh();
	}

	private void showRefreshHeader(int textId) {
		String text = getResources().getString(textId);
		refreshHeader.setText(subText == null ? text : text + "\n" + subText);
		refreshHeader.setVisibility(VISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// A pull can only begin when the finger goes down while scrolled to the very top and
			// no refresh is running.
			pulling = getScrollY() == 0 && !refreshing;
			break;
		case MotionEvent.ACTION_MOVE:
			// The header stays hidden until the drag passes the touch slop. Past pullDistance it
			// shows the release text instead.
			if (pulling && dy > touchSlop) {
				showRefreshHeader(dy > pullDistance ? R.string.ptr_release : R.string.ptr_pull_down);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only ACTION_UP starts a refresh, and ACTION_CANCEL never does. The refresh listener
			// is called without a null check, so it must be set before a pull can happen.
			if (pulling && dy > pullDistance && ev.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				showRefreshHeader(R.string.ptr_refreshing);
				refreshListener.refreshUpdateText();
			} else if (pulling && refreshHeader.getVisibility() == VISIBLE) {
				refreshHeader.setVisibility(GONE);
				refreshListener.onRefreshCancelled();
			}
			pulling = false;
			break;
		}
		// Every event still reaches the ScrollView, so it keeps scrolling normally during a pull.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// The last argument is the largest scroll offset; for example, content 3000 px tall in
			// a 1200-px view gives 1800.
			scrollListener.onScrollChanged(this, t, oldt, content.getHeight() - getHeight());
		}
	}
}
