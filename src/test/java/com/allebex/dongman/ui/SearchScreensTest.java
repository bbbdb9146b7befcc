/*
 * Each test starts with no active network, so screens built without a stub server cannot fetch.
 * Tests that need replies switch to wifi, start a StubServer on port 80 and stop it in finally.
 * Replies for tips are fed straight into SearchResponseHandler, and the looper is idled so posted
 * UI updates run. The started helper from BrowseScreensTest renders the next started intent as a
 * class-and-extras string, and the await helper polls until asynchronous results appear.
 */
package com.allebex.dongman.ui;

import static com.allebex.dongman.ui.BrowseScreensTest.started;
import static com.allebex.dongman.ui.DetailActivityTest.await;
import static com.allebex.dongman.ui.DetailActivityTest.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.stubserver.StubServer;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search box, its tips and history, the paged results, and the tab host's update badge. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
	@Before
	public void offline() {
		// Removes the active network before every test. Tests that need the server call network
		// afterwards to turn wifi back on.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@Test
	public void historyRowsSearchAgainAndClearingEmptiesTheStore() {
		// History is cleared first so the count of 1 covers only this entry.
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).clearSearchHistory();
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).addSearchHistory("海贼王");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).create().get();
		assertEquals(1, activity.historyAdapter.getCount());
		View row = activity.historyAdapter.getView(0, null, activity.historyListView);
		assertEquals("海贼王", ((TextView) row.findViewById(R.id.auto_text)).getText().toString());
		// Clicking a history row opens the results screen with that word as its key.
		new SearchHistoryItemClickListener(activity).onItemClick(null, row, 0, 0);
		assertEquals(".ui.SearchResultActivity Bundle[{key=海贼王}]", started(activity));

		// Position 1, past the single entry, is the footer row that holds the clear button.
		// Clearing empties the store and hides the list.
		View footer = activity.historyListView.getAdapter().getView(1, null, activity.historyListView);
		footer.findViewById(R.id.cleanSearchHistoryBtn).performClick();
		assertEquals(0, DatabaseManager.getInstance(activity).getSearchHistory().size());
		assertEquals(View.GONE, activity.historyListView.getVisibility());
	}

	@Test
	public void tipsReplaceTheListsAndOpenTheDetailPage() throws Exception {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).create().get();
		// A tip with every field the handler reads. It must show the tip list in place of the hot
		// words, and a click must open its detail page by id.
		JSONArray tips = new JSONArray().put(new JSONObject().put("id", 9).put("tit", "火影").put("link", "").put("cur", "").put("purl", ""));
		new SearchResponseHandler(activity).onSuccess(200, null, tips);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.keyListView.getVisibility());
		assertEquals(View.GONE, activity.hotListView.getVisibility());
		activity.keyListView.performItemClick(null, 0, 0);
		assertEquals(".ui.DetailActivity Bundle[{id=9}]", started(activity));

		// a tip without its title: the lists show what was read, here none, so hot words return
		new SearchResponseHandler(activity).onSuccess(200, null, new JSONArray().put(new JSONObject().put("id", 9)));
		// Runs the posted list update for the title-less tip.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.keyListView.getVisibility());
		assertEquals(View.VISIBLE, activity.hotListView.getVisibility());
	}

	@Test
	public void theBoxWatchesOnceAfterAResumeAndOneEnterPressSearchesOnce() {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// After setup has run create and resume, the activity must be registered only once as a
		// watcher on the box.
		assertEquals(1, Collections.frequency(shadowOf(activity.searchEditText).getWatchers(), activity));
		activity.searchEditText.setText("海贼王");
		// the box holds the focus, as on a device, and a hardware Enter key is pressed once
		shadowOf(activity).setCurrentFocus(activity.searchEditText);
		activity.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		activity.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(".ui.SearchResultActivity Bundle[{key=海贼王}]", started(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void keywordsWithAPercentSignOrAnAmpersandReachTheServerWhole() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		StubServer.start(80);
		try {
			// Setting a value with a percent sign goes through the box's text watcher, and the
			// test fails if that throws.
			Robolectric.buildActivity(SearchActivity.class).create().get().searchEditText.setText("100%");
			// no show has "猫咪&侦探"; cut at the ampersand it would find 猫咪侦探社
			final SearchResultActivity activity = results("猫咪&侦探");
			await(() -> activity.findViewById(R.id.search_result_nodata).getVisibility() == View.VISIBLE);
		} finally {
			StubServer.stop();
		}
	}

	/**
	 * Creating the results screen starts the search for the given key.
	 */
	private static SearchResultActivity results(String key) {
		return Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("key", key)).create().get();
	}

	@Test
	public void resultsPageByTwentyNoMatchShowsNoDataAndABusyServerTheRetryView() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		StubServer.start(80);
		try {
			final SearchResultActivity activity = results("动画");
			// The first page holds 20 results with more to come. One load-more brings 21 in all
			// and clears hasMore.
			await(() -> activity.resultAdapter.getCount() == 20 && activity.hasMore);
			new SearchResultRefreshListener(activity).onLoadMore(null);
			await(() -> activity.resultAdapter.getCount() == 21 && !activity.hasMore);

			final SearchResultActivity none = results("无此动漫");
			await(() -> none.findViewById(R.id.search_result_nodata).getVisibility() == View.VISIBLE);
			// For the key waiting, the stub server's reply must show the busy view and hide the
			// result list.
			final SearchResultActivity busy = results("waiting");
			await(() -> busy.findViewById(R.id.search_result_busy).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, busy.findViewById(R.id.search_result_listview).getVisibility());
		} finally {
			StubServer.stop();
		}
	}

	@Test
	public void tabHostStartsTheEpisodeServiceAndShowsTheBadgeOnNews() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		// Creating the tab host starts TimeService. The update broadcast, once the looper runs it,
		// shows the news badge.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals("com.allebex.dongman.service.TimeService", service.getComponent().getClassName());
		activity.sendBroadcast(new Intent("com.allebex.dongman.task").putExtra("isUpdate", true));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.badgeView.getVisibility());
	}
}
