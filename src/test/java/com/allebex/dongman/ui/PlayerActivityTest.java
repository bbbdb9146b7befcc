/*
 * Robolectric tests of PlayerActivity, with a StubServer on port 80 shared by the whole class and
 * wifi set before each test. Each episode carries its sources in the avatar field as label$url
 * pairs joined by '#'. The player resolves the chosen source to playUrl before the video view
 * starts. The await helper polls until a condition holds, because resolution and buffering finish
 * asynchronously. The tests cover default playback, completion wrap-around, switching source and
 * episode, watch-record seeking and saving, and web-page and local-playlist inputs. They also
 * cover the dialogs that hold playback back for a missing file or mobile data.
 */
package com.allebex.dongman.ui;

import static com.allebex.dongman.ui.DetailActivityTest.await;
import static com.allebex.dongman.ui.DetailActivityTest.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.stubserver.StubServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	/**
	 * Base of every source URL built here and of every expected playUrl.
	 */
	private static final String VIDEO = "http://video.example/";

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 80 is the default port for the portless http URLs used by these sources.
		StubServer.start(80);
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Before
	public void onWifi() {
		// Each test starts on wifi so playback is not held behind the mobile-data dialog; only
		// mobileDataAsksBeforeStreaming switches away.
		network(ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * The name uses the last three digits of the vid, so 1001 gives 第1集. The avatar lists two
	 * sources, qq then youku, each pointing at resolve.php with its own src and the vid.
	 */
	private static Comment episode(int vid) {
		Comment episode = new Comment();
		episode.setPosition(vid);
		episode.setName("第" + (vid % 1000) + "集");
		episode.setAvatar("qq$" + VIDEO + "resolve.php?src=qq&vid=" + vid + "#youku$" + VIDEO + "resolve.php?src=youku&vid=" + vid);
		return episode;
	}

	/**
	 * Builds a two-episode playlist, 1001 then 1002, for show pid 1. setup takes the activity
	 * through resume, so loading begins at once.
	 */
	private static ActivityController<PlayerActivity> player(Intent intent) {
		ArrayList<Comment> list = new ArrayList<Comment>();
		list.add(episode(1001));
		list.add(episode(1002));
		return Robolectric.buildActivity(PlayerActivity.class,
				intent.putExtra("title", "星河远征队").putExtra("pid", 1).putExtra("playList", list)).setup();
	}

	/**
	 * Returns only once the video view reports playing, which means the source is resolved and
	 * buffering is done.
	 */
	private static ActivityController<PlayerActivity> playing(int index) throws Exception {
		final ActivityController<PlayerActivity> controller = player(new Intent().putExtra("index", index));
		await(() -> controller.get().videoView.isPlaying());
		return controller;
	}

	@Test
	public void resolvesTheEpisodeSourceAndPlaysAfterBuffering() throws Exception {
		PlayerActivity activity = playing(0).get();
		// With no source chosen, index 0 is used. That is the qq source, shown as 腾讯, and for vid
		// 1001 it resolves to media/1001.mp4.
		assertEquals(VIDEO + "media/1001.mp4", activity.playUrl);
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());
		assertEquals("腾讯", ((TextView) activity.mediaController.findViewById(R.id.tvVideoSource)).getText().toString());
		assertEquals("《星河远征队》第1集", ((TextView) activity.mediaController.findViewById(R.id.videoTitleInfo)).getText().toString());
	}

	@Test
	public void completionMovesToTheNextEpisodeWrappingAtTheEnd() throws Exception {
		final PlayerActivity activity = playing(1).get();
		// Completing the last episode, index 1 of 2, must wrap round to index 0 and replay vid
		// 1001.
		new CompletionListener(activity).onCompletion(null);
		await(() -> (VIDEO + "media/1001.mp4").equals(activity.playUrl) && activity.videoView.isPlaying());
		assertEquals(0, activity.currentIndex);
	}

	@Test
	public void sourcePickerReloadsThePlayAddress() throws Exception {
		final PlayerActivity activity = playing(0).get();
		((ViewGroup) activity.mediaController.findViewById(R.id.videoSourceList)).getChildAt(1).performClick();
		await(() -> (VIDEO + "hls/1001.m3u8").equals(activity.playUrl));
		assertEquals(1, activity.currentSourceIndex);
	}

	@Test
	public void episodeGridPlaysTheChosenEpisode() throws Exception {
		final PlayerActivity activity = playing(0).get();
		GridView grid = activity.mediaController.findViewById(R.id.playList);
		// Builds row 1 of the episode grid and clicks it, which must switch playback to vid 1002.
		grid.getAdapter().getView(1, null, grid).performClick();
		await(() -> (VIDEO + "media/1002.mp4").equals(activity.playUrl) && activity.videoView.isPlaying());
		assertEquals(1, activity.currentIndex);
	}

	@Test
	public void nextEpisodeDoesNotSeekToTheFirstEpisodesRecord() throws Exception {
		// pid 31: a show no other test keeps a record for
		Article record = new Article();
		// A saved record for show 31 at episode 1001, 600000 ms in. The player must seek to it
		// when that episode plays.
		record.setVid(31);
		record.setWatchEpisodeId(1001);
		record.setWatchTime(600000);
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).insertWatchRecord(record);
		ArrayList<Comment> list = new ArrayList<Comment>();
		list.add(episode(1001));
		list.add(episode(1002));
		final PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("pid", 31).putExtra("playList", list)).setup().get();
		await(() -> activity.videoView.isPlaying());
		// The first episode resumes at or after the saved 600000 ms.
		assertTrue(activity.videoView.getCurrentPosition() >= 600000);
		// After completion moves on to 1002, the position must start below 600000. The record
		// belongs to 1001 only.
		new CompletionListener(activity).onCompletion(null);
		await(() -> (VIDEO + "media/1002.mp4").equals(activity.playUrl) && activity.videoView.isPlaying());
		assertTrue(activity.videoView.getCurrentPosition() < 600000);
	}

	@Test
	public void pauseSavesTheWatchRecordAndTopBarCollects() throws Exception {
		ActivityController<PlayerActivity> controller = playing(0);
		DatabaseManager db = DatabaseManager.getInstance(controller.get());
		// The top-bar button adds show 1 to favourites. Pausing the activity then saves a watch
		// record for show 1, episode 1001, with its episode name.
		controller.get().mediaController.findViewById(R.id.btnPlayerCollection).performClick();
		assertTrue(db.hasCollection(1));
		controller.pause();
		assertEquals("第1集", db.getWatchRecordByEpisode(1, 1001).getWatchEpisode());
	}

	@Test
	public void webPageSourcePlaysDirectly() throws Exception {
		// With isPlayUrl true, m3u8File is played as-is, with no resolving, and the source label
		// is 网页.
		final PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, new Intent()
				.putExtra("m3u8File", VIDEO + "media/9001.mp4").putExtra("isPlayUrl", true)).setup().get();
		await(() -> activity.videoView.isPlaying());
		assertEquals(VIDEO + "media/9001.mp4", activity.playUrl);
		assertEquals("网页", ((TextView) activity.mediaController.findViewById(R.id.tvVideoSource)).getText().toString());
	}

	@Test
	public void downloadedPlaylistPlaysThroughTheLocalServer() throws Exception {
		File m3u8 = File.createTempFile("new", ".m3u8");
		ActivityController<PlayerActivity> controller = player(new Intent().putExtra("m3u8File", m3u8.getAbsolutePath()));
		final PlayerActivity activity = controller.get();
		await(() -> activity.videoView.isPlaying());
		assertEquals("http://127.0.0.1:8192" + m3u8.getAbsolutePath(), activity.playUrl);
		assertEquals("离线", ((TextView) activity.mediaController.findViewById(R.id.tvVideoSource)).getText().toString());
		controller.pause().stop().destroy();
	}

	@Test
	public void missingDownloadedFileAsksBeforePlayingOnline() throws Exception {
		// A playlist path that does not exist brings up a dialog. Continue falls back to streaming
		// the first episode online.
		final PlayerActivity activity = player(new Intent().putExtra("m3u8File", "/no/such/new.m3u8")).get();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnContinue).performClick();
		await(() -> (VIDEO + "media/1001.mp4").equals(activity.playUrl) && activity.videoView.isPlaying());
	}

	@Test
	public void mobileDataAsksBeforeStreaming() throws Exception {
		// On mobile data, playUrl stays null until the dialog's continue button is pressed.
		network(ConnectivityManager.TYPE_MOBILE);
		final PlayerActivity activity = player(new Intent().putExtra("index", 0)).get();
		assertEquals(null, activity.playUrl);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnContinue).performClick();
		await(() -> (VIDEO + "media/1001.mp4").equals(activity.playUrl) && activity.videoView.isPlaying());
	}
}
