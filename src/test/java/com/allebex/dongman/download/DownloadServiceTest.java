package com.allebex.dongman.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.stubserver.StubServer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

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
		ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getApplication().getExternalFilesDir(null).toPath());
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	static boolean await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.call();
	}

	static void command(Intent intent) {
		Robolectric.buildService(DownloadService.class).create().get().onStartCommand(intent, 0, 1);
	}

	static DatabaseManager db() {
		return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Starts one episode, in a show of its own id, from the given source and waits until the task reaches status. */
	static AnimeItem download(String source, final int vid, final int status) throws Exception {
		ArrayList<Comment> list = new ArrayList<Comment>();
		Comment c = new Comment();
		c.setPosition(vid);
		c.setName("第1集");
		c.setAvatar(source + "$http://video.example/resolve.php?src=" + source + "&vid=" + vid);
		list.add(c);
		command(new Intent().putExtra("flag", "startDownload").putExtra("playlist", list)
				.putExtra("title", "星河远征队").putExtra("pid", vid).putExtra("litpic", ""));
		assertTrue(await(() -> !db().getDownloadTasksByPid(vid).isEmpty()
				&& ((AnimeItem) db().getDownloadTasksByPid(vid).get(0)).getScore() == status));
		return (AnimeItem) db().getDownloadTasksByPid(vid).get(0);
	}

	@Test
	public void playlistDownloadEndsWithLocalPlaylist() throws Exception {
		AnimeItem task = download("youku", 8001, 5);
		File m3u8 = new File(task.getActor());
		assertEquals("new.m3u8", m3u8.getName());
		String content = new String(java.nio.file.Files.readAllBytes(m3u8.toPath()), "UTF-8");
		assertTrue(content.contains(new File(m3u8.getParentFile(), "8001--2.mp4").getAbsolutePath()));
		assertTrue(new File(m3u8.getParentFile(), "8001--0.mp4").length() > 0);
	}

	@Test
	public void qqSourceDownloadsOneFile() throws Exception {
		AnimeItem task = download("qq", 8002, 5);
		assertEquals("8002--0.mp4", new File(task.getActor()).getName());
		assertEquals(131072, new File(task.getActor()).length());
	}

	@Test
	public void unknownEpisodeFailsAndDeleteAllRemovesTheShow() throws Exception {
		download("youku", 8099, 0);
		assertEquals(0, db().getMinDownloadStatus(8099));
		command(new Intent().putExtra("flag", "deleteAll").putExtra("pids", new String[] {"8099"}));
		assertEquals(0, db().getDownloadTasksByPid(8099).size());
	}

	@Test
	public void restartFromSavedPlaylistKeepsIt() throws Exception {
		AnimeItem task = download("youku", 8003, 5);
		db().updateDownloadTaskStatus(8003, 0);
		command(new Intent().putExtra("flag", "downloadAll").putExtra("pid", 8003));
		// every part is on disk already, so the restarted task ends failed with nothing to resume
		assertTrue(await(() -> ((AnimeItem) db().getDownloadTasksByPid(8003).get(0)).getScore() == 8));
		File info = new File(new File(task.getActor()).getParentFile(), "info.m3u8");
		assertTrue(new String(java.nio.file.Files.readAllBytes(info.toPath()), "UTF-8").startsWith("#EXTM3U"));
	}
}
