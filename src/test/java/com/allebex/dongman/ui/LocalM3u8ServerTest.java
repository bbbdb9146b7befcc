package com.allebex.dongman.ui;

import static org.junit.Assert.assertEquals;

import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.StorageUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalM3u8ServerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static String get(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:8192" + path).openConnection();
		assertEquals(200, conn.getResponseCode());
		assertEquals("application/x-mpegURL", conn.getContentType());
		InputStream in = conn.getInputStream();
		String body = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return body;
	}

	@Test
	public void servesDownloadedPlaylistAndTheSegmentItNames() throws Exception {
		File segment = dir.newFile("7--0.mp4");
		Files.write(segment.toPath(), new byte[] {1, 2, 3});
		File m3u8 = dir.newFile("new.m3u8");
		String playlist = "#EXTM3U\n#EXTINF:10,\n" + segment.getAbsolutePath() + "\n#EXT-X-ENDLIST\n";
		StorageUtils.writeFile(playlist, m3u8);

		LocalM3u8Server server = new LocalM3u8Server(null, "127.0.0.1");
		server.start();
		try {
			assertEquals(playlist, get(m3u8.getAbsolutePath()));
			String segmentPath = AppUtils.parseUrlsFromString(get(m3u8.getAbsolutePath())).get(0);
			assertEquals("\u0001\u0002\u0003", get(segmentPath));
		} finally {
			server.stop();
		}
	}
}
