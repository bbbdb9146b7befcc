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
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.call();
	}

	/** Starts one episode of show 1 from the given source and waits for the task to finish. */
	static AnimeItem download(String source, int vid) throws Exception {
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		ArrayList<Comment> list = new ArrayList<Comment>();
		Comment c = new Comment();
		c.setPosition(vid);
		c.setName("第1集");
		c.setAvatar(source + "$http://video.example/resolve.php?src=" + source + "&vid=" + vid);
		list.add(c);
		service.onStartCommand(new Intent().putExtra("flag", "startDownload").putExtra("playlist", list)
				.putExtra("title", "星河远征队").putExtra("pid", 1).putExtra("litpic", ""), 0, 1);
		final DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(await(() -> ((AnimeItem) db.getDownloadTasksByPid(1).get(0)).getScore() == 5));
		return (AnimeItem) db.getDownloadTasksByPid(1).get(0);
	}

	@Test
	public void playlistDownloadEndsWithLocalPlaylist() throws Exception {
		AnimeItem task = download("youku", 1001);
		File m3u8 = new File(task.getActor());
		assertEquals("new.m3u8", m3u8.getName());
		String content = new String(java.nio.file.Files.readAllBytes(m3u8.toPath()), "UTF-8");
		assertTrue(content.contains(new File(m3u8.getParentFile(), "1001--2.mp4").getAbsolutePath()));
		assertTrue(new File(m3u8.getParentFile(), "1001--0.mp4").length() > 0);
	}

	@Test
	public void qqSourceDownloadsOneFile() throws Exception {
		AnimeItem task = download("qq", 1002);
		assertEquals("1002--0.mp4", new File(task.getActor()).getName());
		assertEquals(131072, new File(task.getActor()).length());
	}
}
