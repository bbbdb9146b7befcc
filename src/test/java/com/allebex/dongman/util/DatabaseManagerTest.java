/*
 * Exercises the database layer on Robolectric's application context: search history, favourites,
 * watch records and the download tables. In the download tables, groups are keyed by vid, tasks by
 * sort with a pid naming their group, and segment rows sit under a task. setUp gives each test a
 * fresh DatabaseManager. The sql helper opens its own DatabaseHelper to rewrite rows directly,
 * which the watch helper uses to pin update times for date grouping.
 */
package com.allebex.dongman.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.model.DownloadTask;
import com.allebex.dongman.model.Episode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain Application replaces the manifest's application class, so only the database code runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManagerTest {

	private Context context;
	private DatabaseManager db;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		db = new DatabaseManager(context);
	}

	/**
	 * Opens a separate helper on the same context, runs raw SQL and closes it, so tests can set
	 * columns that the manager API does not expose.
	 */
	private void sql(String statement) {
		DatabaseHelper helper = new DatabaseHelper(context);
		helper.getWritableDatabase().execSQL(statement);
		helper.close();
	}

	@Test
	public void searchHistoryKeepsEachKeywordOnceAndClears() {
		// A repeated keyword returns false and adds no row, which is why the count below is 2 and
		// not 3.
		assertTrue(db.addSearchHistory("海贼王"));
		assertFalse(db.addSearchHistory("海贼王"));
		db.addSearchHistory("火影");
		assertEquals(2, db.getSearchHistory().size());
		assertTrue(db.clearSearchHistory());
		assertTrue(db.getSearchHistory().isEmpty());
	}

	@Test
	public void favourites() {
		for (int vid = 1; vid <= 3; vid++) {
			ChapterInfo favourite = new ChapterInfo();
			favourite.setVid(vid);
			favourite.setTitle("show" + vid);
			favourite.setLastUpdate("第1集");
			assertTrue(db.insertCollection(favourite));
		}
		assertTrue(db.hasCollection(2));
		assertTrue(db.updateCollectionLastUpdate(2, "第2集"));
		assertTrue(db.updateCollectionWatch(2, "第1集", 11));
		ChapterInfo favourite = db.getCollection(2);
		assertEquals("show2", favourite.getTitle());
		assertEquals("第2集", favourite.getLastUpdate());
		assertEquals("第1集", favourite.getWatchTitle());
		assertEquals(11, favourite.getWatchId());

		// After vid 2 is deleted, two of the three favourites remain; deleteCollections takes its
		// vids as strings.
		assertTrue(db.deleteCollection(2));
		assertFalse(db.hasCollection(2));
		assertNull(db.getCollection(2));
		assertEquals(2, db.getCollections().size());
		assertTrue(db.deleteCollections(new String[] { "1", "3" }));
		assertTrue(db.getCollections().isEmpty());
	}

	/**
	 * Inserts a record with watch time 100, then overwrites updatetime for that episode id, so the
	 * given time must use the sortable "yyyy-MM-dd HH:mm:ss" form.
	 */
	private void watch(int vid, int episode, String time) {
		Article record = new Article();
		record.setVid(vid);
		record.setWatchEpisodeId(episode);
		record.setWatchEpisode("第" + episode + "集");
		record.setWatchTime(100);
		assertTrue(db.insertWatchRecord(record));
		sql("update watch_records set updatetime='" + time + "' where watch_episode_id=" + episode);
	}

	@Test
	public void watchRecordsUpdateByEpisodeAndGroupByDate() throws Exception {
		watch(1, 11, "2020-01-01 10:00:00");
		watch(1, 12, "2020-01-01 11:00:00");
		watch(2, 21, "2020-01-02 09:00:00");

		// For vid 1 the latest-updated episode is 12 (11:00 beats 10:00), and the three records
		// fall on two distinct days.
		assertEquals(12, db.getWatchRecord(1).getWatchEpisodeId());
		assertEquals(2, db.getWatchRecordsGroupedByDate().size());

		// The update succeeds only for an episode that already has a row: episode 11 exists, so it
		// returns true, and episode 13 does not, so it returns false.
		assertTrue(db.updateWatchRecord(1, "url", "show1", "key", "第11集", 11, "5000"));
		assertFalse(db.updateWatchRecord(1, "url", "show1", "key", "第13集", 13, "5000"));
		// The update stored the string "5000" as watch time 5000 and set the title, and touching
		// episode 11 made it vid 1's latest record.
		Article record = db.getWatchRecordByEpisode(1, 11);
		assertEquals(5000, record.getWatchTime());
		assertEquals("show1", record.getTitle());
		assertEquals(11, db.getWatchRecord(1).getWatchEpisodeId());

		// Episode 11 now has the newest update time, so it heads the list, which runs newest
		// first.
		List records = db.getWatchRecords();
		assertEquals(3, records.size());
		assertEquals(11, ((Article) records.get(0)).getWatchEpisodeId());
		assertTrue(((Article) records.get(0)).getUpdatedAt().after(((Article) records.get(1)).getUpdatedAt()));
		// There are now three day groups: the update moved episode 11 onto the current day, while
		// episodes 12 and 21 keep their pinned days, and the newest group (vid 1) comes first.
		List groups = db.getWatchRecordsGroupedByDate();
		assertEquals(3, groups.size());
		assertEquals(1, ((Article) groups.get(0)).getVid());
		assertEquals(2, ((Article) groups.get(1)).getVid());

		// Deleting by vid "1" removes both of its episodes.
		assertTrue(db.deleteWatchRecords(new String[] { "1" }));
		assertNull(db.getWatchRecord(1));
	}

	@Test
	public void watchRecordWithAnEmptyUpdateTimeIsRead() throws Exception {
		// An empty updatetime is read back as epoch 0 instead of failing to parse.
		watch(3, 31, "");
		assertEquals(0, ((Article) db.getWatchRecords().get(0)).getUpdatedAt().getTime());
	}

	/**
	 * The task id is stored in sort and the owning group's vid in type; every task starts at
	 * status 3.
	 */
	private void task(int sort, int pid) {
		AnimeItem item = new AnimeItem();
		item.setSort(sort);
		item.setType(pid);
		item.setStatus(3);
		assertTrue(db.insertDownloadTask(item));
	}

	@Test
	public void downloads() {
		Episode group = new Episode();
		group.setVid(100);
		group.setItemCount(2);
		group.setTotal(2);
		group.setStatus(3);
		assertTrue(db.insertDownloadInfo(group));
		assertTrue(db.hasDownloadInfo(100));
		task(1, 100);
		task(2, 100);
		assertTrue(db.hasDownloadTask(1));
		assertEquals(2, db.getDownloadTasksByPid(100).size());

		// status: the group's minimum follows its tasks
		assertTrue(db.updateDownloadTaskStatus(1, 5));
		assertEquals(3, db.getMinDownloadStatus(100));
		assertEquals(1, db.getDownloadTasksByStatus(100, new int[] { 1, 3 }).size());
		assertTrue(db.updateDownloadInfoStatus(100, 5));
		assertEquals(1, db.getDownloadInfosByStatus(new int[] { 5 }).size());
		assertEquals(5, ((Episode) db.getDownloadInfos().get(0)).getStatus());

		// segments: finished ones are no longer pending
		assertEquals(0, db.getDownloadTaskItemCount(1));
		assertTrue(db.updateDownloadTask(1, 100, 3, 0L, 1));
		assertEquals(3, db.getDownloadTaskItemCount(1));
		assertEquals(1, ((AnimeItem) db.getDownloadTasksByPids(new String[] { "100" }).get(0)).getUnknownSizes());
		// Three segments for task 1, with serials 0 to 2 and distinct URLs.
		List<DownloadTask> segments = new ArrayList<DownloadTask>();
		for (int i = 0; i < 3; i++) {
			DownloadTask segment = new DownloadTask();
			segment.setPid(1);
			segment.setSerial(i);
			segment.setPath("/tmp/" + i + ".ts");
			segment.setUrl("http://v.example/" + i + ".ts");
			segments.add(segment);
		}
		db.insertDownloadEpisodes(segments);
		// finishDownload finds the segment by URL and records its local path, which leaves 2 of
		// the 3 segments pending.
		assertTrue(db.finishDownload("http://v.example/1.ts", "/sd/1.ts"));
		List pending = db.getPendingDownloads(1);
		assertEquals(2, pending.size());
		for (Object o : pending) {
			assertFalse(((DownloadTask) o).getUrl().endsWith("1.ts"));
		}

		// delete by ids: one task keeps its group, whose status follows the task left; the group's
		// pid removes the rest
		assertTrue(db.updateDownloadTaskStatus(1, 0));
		// Deleting task 1 also empties its segments; the group's item count drops from 2 to 1 and
		// its status goes from 5 back to task 2's 3.
		assertTrue(db.deleteDownloads(new String[] { "1" }, false));
		assertFalse(db.hasDownloadTask(1));
		assertTrue(db.getPendingDownloads(1).isEmpty());
		assertEquals(1, ((Episode) db.getDownloadInfos().get(0)).getItemCount());
		assertEquals(3, ((Episode) db.getDownloadInfos().get(0)).getStatus());
		// Deleting by the group's pid removes the remaining task 2 and the group itself.
		assertTrue(db.deleteDownloadTasksByPids(new String[] { "100" }));
		assertFalse(db.hasDownloadTask(2));
		assertFalse(db.hasDownloadInfo(100));
	}

	@Test
	public void nullOrEmptyFiltersGiveNull() {
		// An empty status list and a null pid array give null rather than an empty list, and
		// deleting an empty id array returns false.
		assertNull(db.getDownloadInfosByStatus(new int[0]));
		assertNull(db.getDownloadTasksByPids(null));
		assertFalse(db.deleteDownloads(new String[0], true));
	}
}
