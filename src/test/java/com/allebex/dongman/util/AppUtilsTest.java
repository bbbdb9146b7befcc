/*
 * Checks three string helpers: splitting a packed source list into key and URL pairs, pulling
 * segment URLs out of playlist text, and the byte formatters whose unit steps at 1024.
 */
package com.allebex.dongman.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allebex.dongman.model.KeyValuePair;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void parseVideoLinksSplitsSourcesAndUrls() {
		// Entries are split at '#' and each entry at '$' into a source key and a URL, and the '?'
		// and '&' query parts stay intact inside the URL.
		List<KeyValuePair> links = AppUtils.parseVideoLinks(
				"qq$http://video.example/resolve.php?src=qq&vid=1001#youku$http://video.example/resolve.php?src=youku&vid=1001");
		assertEquals(2, links.size());
		assertEquals("qq", links.get(0).getKey());
		assertEquals("http://video.example/resolve.php?src=youku&vid=1001", links.get(1).getValue());
		assertTrue(AppUtils.parseVideoLinks("").isEmpty());
	}

	@Test
	public void parseUrlsFromStringKeepsSegmentLinesInOrder() {
		// The text mixes "\n" and "\r\n" endings and includes a blank line and '#' tag lines; only
		// the two non-tag lines come back, in file order, with no trailing carriage return.
		String m3u8 = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nhttp://media.example/a/0.ts\r\n"
				+ "#EXTINF:9.5,\n\nhttp://media.example/a/1.ts\n#EXT-X-ENDLIST\n";
		assertEquals(Arrays.asList("http://media.example/a/0.ts", "http://media.example/a/1.ts"),
				AppUtils.parseUrlsFromString(m3u8));
		assertTrue(AppUtils.parseUrlsFromString("").isEmpty());
	}

	@Test
	public void speedsAndSizesChangeUnitAt1024() {
		// Below 1024 the speed is printed as a whole number, and from 1024 on with one decimal;
		// formatSize uses two decimals and goes up to GB.
		assertEquals("1023B/s", AppUtils.formatSpeed(1023));
		assertEquals("1.0KB/s", AppUtils.formatSpeed(1024L));
		assertEquals("1.0MB/s", AppUtils.formatSpeed(1024 * 1024));
		assertEquals("1023B", StorageUtils.formatSize(1023));
		assertEquals("1.00KB", StorageUtils.formatSize(1024));
		assertEquals("1.00MB", StorageUtils.formatSize(1024 * 1024));
		assertEquals("1.00GB", StorageUtils.formatSize(1024L * 1024 * 1024));
	}
}
