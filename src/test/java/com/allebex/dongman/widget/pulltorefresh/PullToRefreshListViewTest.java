/*
 * Puts a 60-row pull-to-refresh list on screen and drives it with smooth scrolls and synthetic
 * touch events, recording each listener call as a string. The tests check that load-more fires
 * once at the end of the list, and not again while that load is pending. They also check it does
 * not fire after hasMoreData is false or while a pull-down refresh runs; finishRefresh lets it
 * fire again. Each scroll idles the looper for five seconds so the smooth scroll and any posted
 * callbacks finish.
 */
package com.allebex.dongman.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	/**
	 * Callbacks in order, compared through toString, e.g. "[refresh, more]".
	 */
	private final List<String> calls = new ArrayList<String>();
	private PullToRefreshListView view;
	private ListView list;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PullToRefreshListView(activity, null);
		// Turns on load-more when the list reaches its end.
		view.setScrollLoadEnabled(true);
		view.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore(PullToRefreshBase refreshView) {
				calls.add("more");
			}
		});
		list = view.getRefreshableView();
		List<String> rows = new ArrayList<String>();
		// Sixty rows is enough for the list to scroll well away from its end and back.
		for (int i = 0; i < 60; i++) {
			rows.add("row " + i);
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		activity.setContentView(view);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	private void scrollTo(int position) {
		list.smoothScrollToPosition(position);
		idle();
	}

	/**
	 * Builds one event at x=100 with both times set to now, and dispatches it to the wrapper
	 * rather than the inner list, so the pull handling sees it.
	 */
	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void loadMoreFiresAtTheEndOnlyWhileMoreDataIsAnnounced() {
		// Row 30 is mid-list, so nothing fires yet.
		scrollTo(30);
		assertEquals("[]", calls.toString());
		scrollTo(list.getCount() - 1);
		assertEquals("[more]", calls.toString());
		// a second visit before the page arrives asks again for nothing
		scrollTo(0);
		scrollTo(list.getCount() - 1);
		assertEquals("[more]", calls.toString());

		// finishLoadMore ends the pending load, but setHasMoreData(false) then stops further
		// load-more calls, so the record still holds only one.
		view.finishLoadMore();
		view.setHasMoreData(false);
		scrollTo(0);
		scrollTo(list.getCount() - 1);
		assertEquals("[more]", calls.toString());
	}

	@Test
	public void pullDownRefreshesAndNoLoadMoreRunsDuringTheRefresh() {
		// Down at 10, then moves to 60 and 600, is a 590 px pull; releasing at 600 starts the
		// refresh.
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, 60);
		touch(MotionEvent.ACTION_MOVE, 600);
		touch(MotionEvent.ACTION_UP, 600);
		assertEquals("[refresh]", calls.toString());

		// Reaching the end while the refresh runs does not ask for more; after finishRefresh it
		// does.
		scrollTo(list.getCount() - 1);
		assertEquals("[refresh]", calls.toString());

		view.finishRefresh();
		scrollTo(0);
		scrollTo(list.getCount() - 1);
		assertEquals("[refresh, more]", calls.toString());
	}
}
