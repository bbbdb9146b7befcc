/*
 * Opens DetailActivity under Robolectric against the stub server, then checks what it shows for a
 * few show ids and what each button and row starts. open builds the activity for an id and waits,
 * driving the main looper and its clock, until the tab pager has an adapter. Tabs are read from
 * tabFragments by index: introduction, episodes, recommendations. The last test follows a download
 * from the episode picker to the intent sent to the download service, switching the reported
 * network between Wi-Fi and mobile.
 */
package com.allebex.dongman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.model.Genre;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.stubserver.StubServer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start(80);
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** Runs the main looper (and its clock) until done holds; replies come from the HTTP client's threads. */
	static void await(Callable<Boolean> done) throws Exception {
		// Up to 400 polls, 20 ms apart, each advancing the looper clock by 20 ms so that delayed
		// posts run too. It fails the test if done never holds.
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(done.call());
	}

	/** Makes the active network a connected one of the given ConnectivityManager type. */
	static void network(int type) {
		// type is a ConnectivityManager constant such as TYPE_WIFI or TYPE_MOBILE, and the network
		// is reported as connected and available.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	static DetailActivity open(int id) throws Exception {
		final DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", id)).setup().get();
		// A non-null pager adapter is taken as the sign the detail has loaded; the extra idle then
		// runs whatever that load posted.
		await(() -> activity.pager.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static GridView episodeGrid(DetailActivity activity) {
		// Tab 1's grid of episode buttons, looked up inside the fragment's view.
		return ((EpisodesFragment) activity.tabFragments.get(1)).getView().findViewById(R.id.episode_buttons_container);
	}

	@Test
	public void showsTheTitleWithItsEpisodesTabAndOpensTheFirstEpisodeInThePlayer() throws Exception {
		DetailActivity activity = open(1);
		assertEquals("星河远征队", ((TextView) activity.findViewById(R.id.torbar_title)).getText().toString());
		assertTrue(((TextView) activity.findViewById(R.id.detailLastUp)).getText().toString().startsWith("更新至 第12集"));
		// Three tabs with the episodes tab selected, and 12 episode buttons for show 1.
		assertEquals(3, activity.pager.getAdapter().getCount());
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals(12, episodeGrid(activity).getAdapter().getCount());

		activity.findViewById(R.id.detailBtnWatch).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
		// With no watch record, the watch button plays episode index 0 of show 1.
		assertEquals(0, started.getIntExtra("index", -1));
		assertEquals(1, started.getIntExtra("pid", 0));
	}

	@Test
	public void comingBackReloadsWithoutDuplicatingTabsOrRecommendations() throws Exception {
		ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", 1)).setup();
		final DetailActivity activity = controller.get();
		await(() -> activity.pager.getAdapter() != null);
		final Object first = activity.pager.getAdapter();
		int recommendations = activity.recommendList.size();
		assertTrue(recommendations > 0);
		// pause then resume triggers a reload. Waiting for a different adapter object shows the
		// reload has finished, and the tab and recommendation counts must match the first load.
		controller.pause().resume();
		await(() -> activity.pager.getAdapter() != first);
		assertEquals(3, activity.pager.getAdapter().getCount());
		assertEquals(recommendations, activity.recommendList.size());
	}

	@Test
	public void watchButtonResumesTheLastWatchedEpisode() throws Exception {
		// a show no other test opens, so the record changes nothing elsewhere
		DetailActivity first = open(4);
		Comment third = first.comicDetail.getEpisodes().get(2);
		Article record = new Article();
		record.setVid(4);
		record.setWatchEpisode(third.getName());
		// A watch record for show 4 at its third episode (index 2), stored before the second open.
		record.setWatchEpisodeId(third.getPosition());
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).insertWatchRecord(record);

		DetailActivity activity = open(4);
		// The button text is the prefix joined to the episode name, and a click plays index 2.
		assertEquals("观看至" + third.getName(), ((TextView) activity.findViewById(R.id.detailBtnWatch)).getText().toString());
		activity.findViewById(R.id.detailBtnWatch).performClick();
		assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));
	}

	@Test
	public void introTabShowsTheHtmlAndRecommendRowsOpenTheirDetail() throws Exception {
		DetailActivity activity = open(1);
		View intro = ((IntroductionFragment) activity.tabFragments.get(0)).getView();
		// The intro text is compared after trimming, since it comes from HTML.
		assertEquals("一支少年舰队穿越星河，寻找失落的母星。", ((TextView) intro.findViewById(R.id.tvIntroContent)).getText().toString().trim());
		ListView list = ((RecommendFragment) activity.tabFragments.get(2)).getView().findViewById(R.id.detailRecommendListView);
		Genre similar = (Genre) list.getAdapter().getItem(0);
		View row = list.getAdapter().getView(0, null, list);
		// The row's subtitle must be one of two status prefixes followed by an episode number.
		assertTrue(((TextView) row.findViewById(R.id.sItemLastUP)).getText().toString().matches("(更新至|已完结) 第\\d+集"));
		row.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(similar.getRank(), started.getIntExtra("id", 0));
	}

	@Test
	public void webOnlyEpisodeOpensItsPage() throws Exception {
		// Show 9's first episode has only a web page, so watch opens WebViewActivity on that
		// episode's content URL.
		DetailActivity activity = open(9);
		activity.findViewById(R.id.detailBtnWatch).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(activity.comicDetail.getEpisodes().get(0).getContent(), started.getStringExtra("url"));
	}

	@Test
	public void collectButtonAddsAndRemovesTheFavourite() throws Exception {
		DetailActivity activity = open(3);
		DatabaseManager db = DatabaseManager.getInstance(activity);
		// One click stores the favourite with its title, and a second click removes it.
		activity.findViewById(R.id.detailBtnCollect).performClick();
		assertTrue(db.hasCollection(3));
		assertEquals("篮球少年梦", db.getCollection(3).getTitle());
		activity.findViewById(R.id.detailBtnCollect).performClick();
		assertFalse(db.hasCollection(3));
	}

	@Test
	public void moreThan32EpisodesAreShownInSetsAndPlayWithinTheSet() throws Exception {
		DetailActivity activity = open(2);
		EpisodesFragment episodes = (EpisodesFragment) activity.tabFragments.get(1);
		// 40 episodes split into sets of 32, labelled 01-32 and 33-40; the grid starts on the
		// first set.
		assertEquals("01-32", episodes.episodeSetLabels.get(0));
		assertEquals("33-40", episodes.episodeSetLabels.get(1));
		assertEquals(32, episodeGrid(activity).getAdapter().getCount());
		episodes.showEpisodeSet(1);
		GridView grid = episodeGrid(activity);
		assertEquals(8, grid.getAdapter().getCount());
		// Button 2 of the second set is episode 35 (32 + 2 + 1). The player gets index 2 within
		// that set's 8-item playlist.
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.btn_episode).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("index", -1));
		assertEquals("第35集", ((Comment) ((List) started.getSerializableExtra("playList")).get(2)).getName());
	}

	@Test
	public void tagChipOpensTheCategoryList() throws Exception {
		DetailActivity activity = open(1);
		// Tag 0 opens the category list keyed by the first code in getTags and titled by
		// getImages()[0].
		new DetailTagClickListener(activity).onItemClick(0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CategoryListActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("list.php?content=" + activity.comicDetail.getTags()[0] + "&orderby=senddate", started.getStringExtra("key"));
		assertEquals(activity.comicDetail.getImages()[0], started.getStringExtra("title"));
		// a tag past the end of the comma-separated category codes has no list to open
		activity.comicDetail.setTags(new String[] { activity.comicDetail.getTags()[0] });
		// Index 1 is now past the single remaining code, so no activity starts.
		new DetailTagClickListener(activity).onItemClick(1);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void episodesTabRegisteredOnTheActivityUnregistersThere() throws Exception {
		ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", 1)).setup();
		final DetailActivity activity = controller.get();
		await(() -> activity.pager.getAdapter() != null);
		// After stop, the fragment's static appContext is cleared and the network removed, then
		// the activity is restarted and torn down; the test passes if no step throws.
		controller.pause().stop();
		// as in a process the system recreated: no static context, and offline so no reload sets it
		EpisodesFragment.appContext = null;
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		controller.start().resume().pause().stop().destroy();
	}

	@Test
	public void downloadPickerAsksOnMobileDataOnly() throws Exception {
		DetailActivity detail = open(1);
		detail.findViewById(R.id.detailBtnDown).performClick();
		// The picker is built from the intent that the download button started.
		DownloadActivity picker = Robolectric.buildActivity(DownloadActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		// With all selected on Wi-Fi, no dialog appears and the service gets all 12 episodes.
		picker.findViewById(R.id.dlAllSelectBtn).performClick();
		network(ConnectivityManager.TYPE_WIFI);
		picker.findViewById(R.id.dlDownloadBtn).performClick();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(12, ((List) shadowOf(picker).getNextStartedService().getSerializableExtra("playlist")).size());
		GridView grid = picker.findViewById(R.id.dlGridView);
		// After this episode button is tapped, the later download carries a single episode.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_episode).performClick();
		network(ConnectivityManager.TYPE_MOBILE);
		// On mobile data the download button shows a dialog and starts no service.
		picker.findViewById(R.id.dlDownloadBtn).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(null, shadowOf(picker).getNextStartedService());
		// Cancel closes the dialog without starting anything, and the next press asks again;
		// Continue then starts the service with the one episode.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnCancel).performClick();
		picker.findViewById(R.id.dlDownloadBtn).performClick();
		assertEquals(null, shadowOf(picker).getNextStartedService());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnContinue).performClick();
		assertEquals(1, ((List) shadowOf(picker).getNextStartedService().getSerializableExtra("playlist")).size());
	}
}
