package com.allebex.dongman.ui;

import static com.allebex.dongman.ui.BrowseScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.util.DatabaseManager;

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
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@Test
	public void historyRowsSearchAgainAndClearingEmptiesTheStore() {
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).clearSearchHistory();
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).addSearchHistory("海贼王");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).create().get();
		assertEquals(1, activity.historyAdapter.getCount());
		View row = activity.historyAdapter.getView(0, null, activity.historyListView);
		assertEquals("海贼王", ((TextView) row.findViewById(R.id.auto_text)).getText().toString());
		new SearchItemClickListener2(activity).onItemClick(null, row, 0, 0);
		assertEquals(".ui.SearchResultActivity Bundle[{key=海贼王}]", started(activity));

		View footer = activity.historyListView.getAdapter().getView(1, null, activity.historyListView);
		footer.findViewById(R.id.cleanSearchHistoryBtn).performClick();
		assertEquals(0, DatabaseManager.getInstance(activity).getSearchHistory().size());
		assertEquals(View.GONE, activity.historyListView.getVisibility());
	}

	@Test
	public void tipsReplaceTheListsAndOpenTheDetailPage() throws Exception {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).create().get();
		JSONArray tips = new JSONArray().put(new JSONObject().put("id", 9).put("tit", "火影").put("link", "").put("cur", "").put("purl", ""));
		new SearchResponseHandler(activity).onSuccess(200, null, tips);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.keyListView.getVisibility());
		assertEquals(View.GONE, activity.hotListView.getVisibility());
		activity.keyListView.performItemClick(null, 0, 0);
		assertEquals(".ui.DetailActivity Bundle[{id=9}]", started(activity));
	}

	@Test
	public void resultsPageByTwentyAndABusyServerShowsTheRetryView() throws Exception {
		SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("key", "火影")).create().get();
		SearchResultResponseHandler response = new SearchResultResponseHandler(activity);
		response.onSuccess(200, null, BrowseScreensTest.page(1, 20));
		assertTrue(activity.hasMore);
		new SearchResultRefreshListener(activity).onRefresh(null);
		assertEquals(1, activity.pageIndex);
		response.onSuccess(200, null, BrowseScreensTest.page(1, 7));
		assertEquals(7, activity.resultAdapter.getCount());
		assertFalse(activity.hasMore);

		activity.refreshing = true;
		response.onFailure(200, null, "waiting", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_busy).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.search_result_listview).getVisibility());
	}

	@Test
	public void tabHostStartsTheEpisodeServiceAndShowsTheBadgeOnNews() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals("com.allebex.dongman.service.TimeService", service.getComponent().getClassName());
		activity.sendBroadcast(new Intent("com.allebex.dongman.task").putExtra("isUpdate", true));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.badgeView.getVisibility());
	}
}
