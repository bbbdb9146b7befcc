/*
 * Drives DownloadService under Robolectric against a stub HTTP server. Tests send it intents the
 * way the app does, then poll the download database until a task reaches an expected status and
 * check the files written. A fresh service is built before each test and shared through a static
 * field, so pause, resume and delete commands reach the threads that start registered. Some tests
 * build a DownloadThread directly from rows inserted by resumable, or swap DownloadCache.states
 * for a map that holds the thread at a chosen byte count, restoring it afterwards.
 */
package com.allebex.dongman.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.model.DownloadTask;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start(80);
	}

	/** Robolectric reports no mounted storage; DownloadThread writes only under a mounted one. */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// External storage then resolves to the application's own external files directory, the
		// same tree the tests read files back from.
		ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getApplication().getExternalFilesDir(null).toPath());
		// create() runs the service's onCreate, and the instance replaces the one used by the
		// previous test.
		service = Robolectric.buildService(DownloadService.class).create().get();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/**
	 * Polls done up to 1000 times, 20 ms apart (about 20 s in all), draining the main looper
	 * between polls so that messages posted by download threads get handled. It returns done's
	 * final value instead of failing, so each caller asserts the result itself.
	 */
	static boolean await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.call();
	}

	/** One service per test, so a pause or resume finds the threads its start registered. */
	static DownloadService service;

	static void command(Intent intent) {
		// Calls onStartCommand directly on the test thread, with flags 0 and startId 1, instead of
		// going through startService.
		service.onStartCommand(intent, 0, 1);
	}

	static DatabaseManager db() {
		return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Starts one episode, in a show of its own id, from the given source and waits until the task reaches status. */
	static AnimeItem download(String source, final int vid, final int status) throws Exception {
		start(source, vid);
		return awaitStatus(vid, status);
	}

	static void start(String source, int vid) {
		ArrayList<Comment> list = new ArrayList<Comment>();
		Comment episode = new Comment();
		// The episode position and the show pid are both vid, so each test finds its rows by that
		// one number.
		episode.setPosition(vid);
		episode.setName("第1集");
		// The avatar is the source string, a $, and a resolve URL that carries the same source and
		// vid in its query.
		episode.setAvatar(source + "$http://video.example/resolve.php?src=" + source + "&vid=" + vid);
		list.add(episode);
		command(new Intent().putExtra("flag", "startDownload").putExtra("playlist", list)
				.putExtra("title", "星河远征队").putExtra("pid", vid).putExtra("litpic", ""));
	}

	static AnimeItem awaitStatus(final int vid, final int status) throws Exception {
		// The isEmpty check guards get(0) while the start command has not yet written a row.
		assertTrue(await(() -> !db().getDownloadTasksByPid(vid).isEmpty()
				&& ((AnimeItem) db().getDownloadTasksByPid(vid).get(0)).getStatus() == status));
		return (AnimeItem) db().getDownloadTasksByPid(vid).get(0);
	}

	@Test
	public void playlistDownloadEndsWithLocalPlaylist() throws Exception {
		// Once the task has reached status 5, its path must be the rewritten playlist new.m3u8.
		// That playlist must list segment 2 by its absolute local path, and segment 0 must be on
		// disk with data.
		AnimeItem task = download("youku", 8001, 5);
		File m3u8 = new File(task.getPath());
		assertEquals("new.m3u8", m3u8.getName());
		String content = new String(Files.readAllBytes(m3u8.toPath()), "UTF-8");
		assertTrue(content.contains(new File(m3u8.getParentFile(), "8001--2.mp4").getAbsolutePath()));
		assertTrue(new File(m3u8.getParentFile(), "8001--0.mp4").length() > 0);
	}

	@Test
	public void qqSourceDownloadsOneFile() throws Exception {
		AnimeItem task = download("qq", 8002, 5);
		assertEquals("8002--0.mp4", new File(task.getPath()).getName());
		// The single part must hold exactly 131072 (128 × 1024) bytes.
		assertEquals(131072, new File(task.getPath()).length());
	}

	@Test
	public void unknownEpisodeFailsAndDeleteAllRemovesTheShow() throws Exception {
		// Vid 8099 is expected to end at status 0. deleteAll then takes show ids as strings and
		// must leave no task rows for the show.
		download("youku", 8099, 0);
		assertEquals(0, db().getMinDownloadStatus(8099));
		command(new Intent().putExtra("flag", "deleteAll").putExtra("pids", new String[] {"8099"}));
		assertEquals(0, db().getDownloadTasksByPid(8099).size());
	}

	@Test
	public void retryAfterTheDownloadFolderWasMissingDownloadsTheEpisode() throws Exception {
		// a file where the show's folder goes keeps the folder from being made
		File blocker = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("download"), "8007");
		// createNewFile returns false if the path already exists, so this assertion also proves
		// the test starts clean.
		assertTrue(blocker.createNewFile());
		AnimeItem failed = download("qq", 8007, 0);
		assertTrue(blocker.delete());
		// flagResume is handed the failed task as read from the database; with the blocker gone,
		// the same episode must download in full.
		command(new Intent().putExtra("flag", "flagResume").putExtra("downloadTask", failed));
		assertEquals(131072, new File(awaitStatus(8007, 5).getPath()).length());
	}

	@Test
	public void restartFromSavedPlaylistKeepsIt() throws Exception {
		AnimeItem task = download("youku", 8003, 5);
		// Drops the stored status from 5 to 0, so downloadAll has a task to restart.
		db().updateDownloadTaskStatus(8003, 0);
		// the restart comes to a new service, as after the app was closed
		service = Robolectric.buildService(DownloadService.class).create().get();
		command(new Intent().putExtra("flag", "downloadAll").putExtra("pid", 8003));
		// every part is on disk already, so the restarted task ends failed with nothing to resume
		assertTrue(await(() -> ((AnimeItem) db().getDownloadTasksByPid(8003).get(0)).getStatus() == 8));
		// info.m3u8 in the episode folder is the saved playlist the restart must keep; it must
		// still start with the #EXTM3U header.
		File info = new File(new File(task.getPath()).getParentFile(), "info.m3u8");
		assertTrue(new String(Files.readAllBytes(info.toPath()), "UTF-8").startsWith("#EXTM3U"));
	}

	@Test
	public void deletingATaskWhoseThreadHasEndedStartsTheWaitingOne() throws Exception {
		ArrayList<Comment> list = new ArrayList<Comment>();
		// Three episodes, 8011 to 8013, of show 8010, all from one source; vid - 8010 gives
		// episode numbers 1 to 3.
		for (int vid = 8011; vid <= 8013; vid++) {
			Comment episode = new Comment();
			episode.setPosition(vid);
			episode.setName("第" + (vid - 8010) + "集");
			episode.setAvatar("qq$http://video.example/resolve.php?src=qq&vid=" + vid);
			list.add(episode);
		}
		command(new Intent().putExtra("flag", "startDownload").putExtra("playlist", list)
				.putExtra("title", "星河远征队").putExtra("pid", 8010).putExtra("litpic", ""));
		// two episodes run, one waits; one running thread ends on a refused connection, and the
		// error it posts is not handled yet when its task is deleted
		ConcurrentHashMap running = (ConcurrentHashMap) service.runningTasks.get(8010);
		int ended = (Integer) running.keySet().iterator().next();
		DownloadTask part = new DownloadTask();
		part.setPid(ended);
		part.setPath(ended + ".mp4.temp");
		// Port 1 on localhost refuses the connection, so the thread fails as soon as it tries this
		// part.
		part.setUrl("http://localhost:1/" + ended + ".mp4");
		db().insertDownloadEpisodes(Collections.singletonList(part));
		DownloadThread thread = (DownloadThread) running.get(ended);
		thread.start();
		// join waits for run() to return. The looper is not idled, so whatever the thread posted
		// is still pending when the delete arrives.
		thread.join();
		assertTrue(thread.isFinished());
		AnimeItem task = new AnimeItem();
		task.setSort(ended);
		task.setType(8010);
		// Deletes only the ended episode (sort is its number, type is the show pid), not the whole
		// show.
		command(new Intent().putExtra("flag", "delete").putExtra("deleteTasks", new ArrayList<AnimeItem>(Collections.singletonList(task)))
				.putExtra("isDeleteAll", false).putExtra("pid", 8010));
		// The waiting third episode must have left the queue. A minimum status of 5 then means
		// every task left in the show reached 5.
		assertTrue(((ConcurrentHashMap) service.queuedTasks.get(8010)).isEmpty());
		assertTrue(await(() -> db().getMinDownloadStatus(8010) == 5));
	}

	@Test
	public void pauseReturnsOnceTheThreadHasEnded() throws Exception {
		AnimeItem none = new AnimeItem();
		// Nothing was inserted for 8098, so the thread has no download rows to work on.
		none.setSort(8098);
		DownloadThread thread = new DownloadThread(none, service, service.taskListener);
		thread.start();
		thread.join();
		// pause runs on a daemon thread and is given 5 s, so a pause that blocks forever fails the
		// assertion instead of hanging the test run.
		Thread pause = new Thread(thread::pause);
		pause.setDaemon(true);
		pause.start();
		pause.join(5000);
		assertFalse(pause.isAlive());
	}

	@Test
	public void pauseBeforeTheThreadRunsHoldsTheDownload() throws Exception {
		// An empty head means no bytes are on disk and the stored position is 0.
		DownloadThread thread = resumable(8006, "http://video.example/media/8006.mp4", new byte[0]);
		// lands before run() begins, as a pause can between start() and run()
		thread.pause();
		thread.start();
		thread.join();
		// The task must stay at status 4, and its one part must still be in the pending list.
		assertEquals(4, ((AnimeItem) db().getDownloadTasksByPid(8006).get(0)).getStatus());
		assertEquals(1, db().getPendingDownloads(8006).size());
	}

	@Test
	public void pausePastMidSegmentThenResumeEndsWithTheServersBytes() throws Exception {
		// The first progress of 3 chunks into segment 0 (24576 of its 37600 bytes) holds the download
		// thread for a second, so the pause lands there.
		final CountDownLatch reached = new CountDownLatch(1);
		HashMap<Integer, Long> states = DownloadCache.states;
		// Replaces the static progress map with one whose put can stall. The original map is kept
		// in states and put back in finally, so later tests see the real map.
		DownloadCache.states = new HashMap<Integer, Long>() {
			@Override
			public Long put(Integer sort, Long total) {
				// reached.getCount() > 0 makes the stall happen only once; later puts pass
				// straight through.
				if (sort == 8004 && total >= 24576 && reached.getCount() > 0) {
					reached.countDown();
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// Rethrown unchecked because put cannot declare InterruptedException.
						throw new RuntimeException(e);
					}
				}
				return super.put(sort, total);
			}
		};
		try {
			start("youku", 8004);
			assertTrue(await(() -> reached.getCount() == 0));
			// The pause is sent with the task row as read back from the database.
			command(new Intent().putExtra("flag", "flagPause").putExtra("downloadTask", (AnimeItem) db().getDownloadTasksByPid(8004).get(0)));
			AnimeItem paused = awaitStatus(8004, 4);
			DownloadTask segment = (DownloadTask) db().getPendingDownloads(8004).get(0);
			// The saved position equals the stalled byte count, 24576, so a resume must ask for
			// the rest of the segment from there.
			assertEquals(24576, segment.getPos());
			assertTrue(new File(segment.getPath()).exists());
			command(new Intent().putExtra("flag", "flagResume").putExtra("downloadTask", paused));
			File m3u8 = new File(awaitStatus(8004, 5).getPath());
			for (int i = 0; i < 3; i++) {
				// Each local segment must match the stub's bytes for that segment exactly, so the
				// resumed write neither lost nor repeated any bytes.
				try (InputStream served = new URL("http://video.example/hls/8004/" + i + ".ts").openStream()) {
					assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(m3u8.getParentFile(), "8004--" + i + ".mp4").toPath()));
				}
			}
		} finally {
			DownloadCache.states = states;
		}
	}

	/** A one-part task of known size whose part from url has head on disk already, as a pause leaves it. */
	static DownloadThread resumable(int vid, String url, byte[] head) throws Exception {
		AnimeItem item = new AnimeItem();
		item.setSort(vid);
		item.setType(vid);
		item.setStatus(4);
		item.setItemCount(1);
		// Ranges starts at the head length; the last test checks that it grows to the full body
		// length.
		item.setRanges(head.length);
		db().insertDownloadTask(item);
		// vid serves as both the show id and the episode id, and 0 is the part index.
		File part = DownloadFileUtils.getTempFile(service, DownloadFileUtils.getDownloadDir(service, vid, vid), vid, vid, 0);
		Files.write(part.toPath(), head);
		DownloadTask segment = new DownloadTask();
		segment.setPid(vid);
		segment.setPath(part.getAbsolutePath());
		segment.setUrl(url);
		db().insertDownloadEpisodes(Collections.singletonList(segment));
		// The stored position matches the bytes already written, as after a pause.
		db().updateDownloadPos(url, head.length);
		// Built but not started; callers start and join it.
		return new DownloadThread((AnimeItem) db().getDownloadTasksByPid(vid).get(0), service, service.taskListener);
	}

	@Test
	public void resumeFromAServerThatIgnoresRangeKeepsItsWholeBodyOnce() throws Exception {
		final byte[] body = new byte[30000];
		new Random(8005).nextBytes(body);
		// Port 0 picks a free port. This server answers every path with status 200 and the full
		// body, whatever Range header is sent.
		HttpServer whole = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		whole.createContext("/", ex -> {
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		whole.start();
		try {
			// The first 10000 bytes are already on disk, so the thread resumes at 10000 while the
			// server sends all 30000 bytes.
			DownloadThread thread = resumable(8005, "http://localhost:" + whole.getAddress().getPort() + "/8005.mp4", Arrays.copyOf(body, 10000));
			thread.start();
			thread.join();
			AnimeItem task = (AnimeItem) db().getDownloadTasksByPid(8005).get(0);
			// The file must be exactly the body, not the 10000-byte head followed by the whole
			// body.
			assertArrayEquals(body, Files.readAllBytes(new File(task.getPath()).toPath()));
			assertEquals(body.length, task.getRanges());
		} finally {
			// stop(0) shuts the server down without waiting for open exchanges.
			whole.stop(0);
		}
	}
}
