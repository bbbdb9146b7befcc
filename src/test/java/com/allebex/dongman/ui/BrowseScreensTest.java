/*
 * Checks the browse screens by handing their JSON handlers and listeners the data a server would
 * send, then reading the activities' lists, adapters and started intents. Each test builds its
 * activity under Robolectric with no active network, so the screens ask nothing of the network
 * themselves. One test starts the stub server so that real cover images load. The helpers build
 * show, page and banner objects field by field, in the shape the handlers are given.
 */
package com.allebex.dongman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Collection;
import com.allebex.dongman.model.MediaInfo;
import com.allebex.stubserver.StubServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home feed, category tab, paged category list and the update schedule, fed as the server answers. */
@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest {
	@Before
	public void offline() {
		// the screens then ask nothing of the network; the tests hand them the server's answers
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/**
	 * A show object whose id drives its title, cover URL and episode label; zt is passed in so
	 * callers can choose the status text.
	 */
	static JSONObject media(int id, String zt) throws Exception {
		return new JSONObject().put("ID", id).put("title", "t" + id).put("shorttitle", "").put("writer", "")
				.put("litpic", "http://img.example/" + id + ".jpg").put("litpic2", "").put("pubdate", "")
				.put("click", 0).put("zt", zt).put("newjititle", "第" + id + "集").put("tags", "热血 冒险").put("k3appurl", "");
	}

	/**
	 * Builds count shows with consecutive ids starting at from, all with the same status text; for
	 * example, page(21, 5) yields ids 21 to 25.
	 */
	static JSONArray page(int from, int count) throws Exception {
		JSONArray shows = new JSONArray();
		for (int i = 0; i < count; i++) {
			shows.put(media(from + i, "连载"));
		}
		return shows;
	}

	/**
	 * A banner whose ctype selects what a click opens and whose content is that target; paixu is
	 * set to the id.
	 */
	static JSONObject banner(int id, String ctype, String content) throws Exception {
		return new JSONObject().put("id", id).put("title", "b" + id).put("picurl", "").put("ctype", ctype)
				.put("content", content).put("paixu", id);
	}

	/**
	 * Pops the next started activity and renders its short class name plus its extras, for example
	 * ".ui.DetailActivity Bundle[{id=42}]". It throws a NullPointerException if nothing was
	 * started.
	 */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getComponent().getShortClassName() + " " + intent.getExtras();
	}

	@Test
	public void homeFeedFillsBannerAndGridAndBannersOpenByType() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
		JSONObject feed = new JSONObject()
				.put("huandeng", new JSONArray().put(banner(1, "soft", "42")).put(banner(2, "list", "list.php?content=3"))
						.put(banner(3, "web", "http://www.example/x")))
				.put("commend", new JSONArray().put(media(7, "完结")));
		// The feed is handed over directly, and idle then runs whatever the handler posted to the
		// main thread.
		new HomeDataResponseHandler(home).onSuccess(200, null, feed);
		shadowOf(Looper.getMainLooper()).idle();
		// Three banners, and one grid item from the single commended show.
		assertEquals(3, home.banners.size());
		assertEquals(1, home.homeAdapter.getCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.staggeredGridView).getVisibility());

		HomeBannerClickListener click = new HomeBannerClickListener(home);
		// Banners 0 to 2 are the soft, list and web types in that order, opening a detail by id, a
		// list by its content URL and a web page by its URL.
		click.onBannerClick(null, 0);
		assertEquals(".ui.DetailActivity Bundle[{id=42}]", started(home));
		click.onBannerClick(null, 1);
		assertTrue(started(home).contains("content=list.php?content=3"));
		click.onBannerClick(null, 2);
		assertTrue(started(home).contains("url=http://www.example/x"));
	}

	/**
	 * Drains the main looper, then reports whether the view shows a bitmap that is wider than it
	 * is tall.
	 */
	private static boolean showsWide(ImageView view) {
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
		return bitmap != null && bitmap.getWidth() > bitmap.getHeight();
	}

	@Test
	public void aRecycledRowKeepsTheCoverOfItsNewItem() throws Exception {
		StubServer.start(80);
		try {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
			// Item 0's cover is the tall one and item 1's is the wide one; showsWide tells them
			// apart.
			String tall = "http://img.example/row/1_300x400.png";
			for (String litpic : new String[] {tall, "http://img.example/row/2_400x200.png"}) {
				MediaInfo show = new MediaInfo();
				show.setDescription(litpic);
				show.setCategory("连载");
				home.recommendList.add(show);
			}
			HomeGridAdapter adapter = new HomeGridAdapter(home, home);
			// The row is bound to item 1 and polled up to 200 times, 10 ms apart, until the wide
			// cover shows.
			View row = adapter.getView(1, null, null);
			ImageView cover = row.findViewById(R.id.fImgView);
			for (int i = 0; i < 200 && !showsWide(cover); i++) {
				Thread.sleep(10);
			}
			// scrolled away and back: the tall cover is still loading when the wide one comes from memory
			adapter.getView(0, row, null);
			adapter.getView(1, row, null);
			// Waits until the tall cover is in the memory cache, meaning its load has finished,
			// then 100 ms more for any late display. The row must still show the wide cover.
			for (int i = 0; i < 200 && MemoryCacheUtils.findCachedBitmapsForImageUri(tall, ImageLoader.getInstance().getMemoryCache()).isEmpty(); i++) {
				Thread.sleep(10);
			}
			Thread.sleep(100);
			assertTrue(showsWide(cover));
		} finally {
			StubServer.stop();
		}
	}

	@Test
	public void categoriesSplitFourOnTopAndTheRestBelow() throws Exception {
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).create().get();
		JSONArray cats = new JSONArray();
		for (int i = 0; i < 6; i++) {
			cats.put(new JSONObject().put("title", "c" + i).put("pic", i + ".jpg").put("key", "list.php?content=" + i + "&orderby=senddate"));
		}
		// Six categories: the first four fill the top grid and the remaining two fill the bottom
		// list.
		new CategoryResponseHandler(activity).onSuccess(200, null, cats);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, activity.topAdapter.getCount());
		assertEquals(2, activity.bottomAdapter.getCount());
		// Position 1 of the bottom list is category 5 overall, so its key carries content=5.
		new MoreCategoryItemClickListener(activity).onItemClick(null, null, 1, 1);
		assertTrue(started(activity).contains("key=list.php?content=5&orderby=senddate"));
	}

	@Test
	public void categoryListRefreshStartsAtPageOneAndLoadMoreAppends() throws Exception {
		Intent intent = new Intent().putExtra("key", "list.php?content=1_8&orderby=senddate").putExtra("title", "冒险");
		CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).create().get();
		CategoryJsonHandler response = new CategoryJsonHandler(activity);
		// A full page of 20 shows. Load more then moves to page 2, and the five shows it brings
		// are appended, giving 25.
		response.onSuccess(200, null, page(1, 20));
		new CategoryRefreshListener(activity).onLoadMore(null);
		assertEquals(2, activity.page);
		response.onSuccess(200, null, page(21, 5));
		assertEquals(25, activity.adapter.getCount());

		// Refresh goes back to page 1 and replaces the list with the new 20. An empty page after
		// that sets hasMore to false.
		new CategoryRefreshListener(activity).onRefresh(null);
		assertEquals(1, activity.page);
		response.onSuccess(200, null, page(1, 20));
		assertEquals(20, activity.adapter.getCount());
		response.onSuccess(200, null, new JSONArray());
		assertFalse(activity.hasMore);
	}

	@Test
	public void listAsksForAFailedPageAgainAndATornRefreshKeepsTheListInStep() throws Exception {
		Intent intent = new Intent().putExtra("content", "list.php?content=3&orderby=senddate").putExtra("title", "b2");
		ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).create().get();
		ListResponseHandler response = new ListResponseHandler(activity);
		response.onSuccess(200, null, page(1, 20));
		shadowOf(Looper.getMainLooper()).idle();
		new ListRefreshListener(activity).onLoadMore(null);
		// the server gave no answer at all
		response.onFailure(0, null, new IOException(), (JSONObject) null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.currentPage);

		new ListRefreshListener(activity).onRefresh(null);
		response.onSuccess(200, null, new JSONArray().put(new JSONObject().put("ID", 1)));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.refreshList.getRefreshableView();
		// After a refresh that brings back one show, the ListView's count must agree with what its
		// adapter now reports.
		assertEquals(list.getAdapter().getCount(), list.getCount());
	}

	@Test
	public void categoryRetryAfterAnOfflineLoadMoreShowsTheListAndAFailedPageIsAskedForAgain() throws Exception {
		Intent intent = new Intent().putExtra("key", "list.php?content=1_8&orderby=senddate").putExtra("title", "冒险");
		CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).create().get();
		CategoryJsonHandler response = new CategoryJsonHandler(activity);
		response.onSuccess(200, null, page(1, 20));
		shadowOf(Looper.getMainLooper()).idle();
		new CategoryRefreshListener(activity).onLoadMore(null);
		// A load more while offline shows the offline view instead of asking for a page.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.list_offline).getVisibility());
		// Retry, followed by a page of 20, must bring the list back into view.
		new CategoryLoadMoreListener(activity).onRetry();
		response.onSuccess(200, null, page(21, 20));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.refreshListView.getVisibility());

		new CategoryRefreshListener(activity).onLoadMore(null);
		// A 500 on the next load more leaves page at 2, so the failed page is asked for again.
		response.onFailure(500, null, "", new IOException());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.page);
	}

	@Test
	public void scheduleListsTodayFirstUnderWeekdayHeaders() throws Exception {
		UpdateScheduleActivity activity = Robolectric.buildActivity(UpdateScheduleActivity.class).create().get();
		// Fixes today at index 5 so the order does not depend on the day the test runs. Entries
		// then run 5, 6, 0 and onward, which is why the third entry's header is index 0's weekday.
		activity.todayIndex = 5;
		JSONArray week = new JSONArray();
		for (int day = 0; day < 7; day++) {
			week.put(new JSONArray().put(new JSONObject().put("ID", day).put("typeid", 1).put("title", "d" + day)
					.put("arc_title", "").put("litpic", "")));
		}
		new ScheduleResponseHandler(activity).onSuccess(200, null, week);
		Collection first = (Collection) activity.weekList.get(0);
		assertEquals("星期五", first.getDescription());
		assertEquals("星期日", ((Collection) activity.weekList.get(2)).getDescription());
		// Clicking the first show opens its detail; that show's ID is 5, the ID given to today's
		// entry.
		new ScheduleItemClickListener(activity.scheduleAdapter, 0).onClick(null);
		assertTrue(started(activity).contains("id=5"));
	}
}
