/*
 * Stores and reads an app's local records in SQLite: search keywords, collected titles with
 * reading progress, watch records, and download bookkeeping in three linked tables. Those tables
 * are download_info with one row per title keyed by vid, download_task whose pid holds a
 * download_info vid, and download whose pid holds a download_task vid. Every data method gets the
 * database from the shared helper, runs its statements, maps rows onto model objects and closes
 * the helper before returning. Because each data method is synchronized on the instance, calls
 * made through the one getInstance object never interleave on the helper or on the shared date
 * format.
 */
package com.allebex.dongman.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.model.DownloadTask;
import com.allebex.dongman.model.Episode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DatabaseManager {

	/**
	 * Lazily created shared instance handed out by getInstance; the public constructor can still
	 * build separate instances, each with its own helper.
	 */
	private static DatabaseManager DBMANGER = null;
	/**
	 * Opens the SQLite database on demand; every data method closes it at its end, so the next
	 * call reopens it.
	 */
	private DatabaseHelper dbhelper;

	/**
	 * Writes updatetime in updateWatchRecord and parses it in the watch-record readers; within
	 * this class it is only touched from synchronized methods, which matters because
	 * SimpleDateFormat keeps internal parse state.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public DatabaseManager(Context context) {
		// Only builds the helper; no database is opened until a data method runs.
		dbhelper = new DatabaseHelper(context);
	}

	public static DatabaseManager getInstance(Context context) {
		// The context matters only on the first call; later calls return the cached instance and
		// ignore the context they pass.
		if (DBMANGER == null) {
			DBMANGER = new DatabaseManager(context);
		}
		return DBMANGER;
	}

	/**
	 * 添加搜索历史
	 * @param keyword
	 * @return
	 */
	public synchronized boolean addSearchHistory(String keyword) {
		// The keyword is looked up first, and if any row already holds it the method returns false
		// without inserting, so a keyword is stored at most once through this path. String.valueOf
		// turns a null keyword into the text "null" for the lookup, while the insert stores an
		// actual null.
		SQLiteDatabase db = this.dbhelper.getReadableDatabase();
		Cursor cursor = db.query("search_historys", null, "key=?", new String[] { String.valueOf(keyword) }, null, null, null);
		if ((cursor != null) && (cursor.moveToFirst())) {
			return false;
		} else {
			SQLiteDatabase dbSQLite = this.dbhelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("key", keyword);
			// insert returns the new row id or -1 on failure, so the result is true only when a
			// row was really added; the leading false has no effect on the expression.
			long insert = dbSQLite.insert("search_historys", null, values);
			dbhelper.close();
			return false || insert > 0;
		}
	}

	/**
	 * 获取搜索历史
	 * @return
	 */
	public synchronized List getSearchHistory() {
		SQLiteDatabase dbSQLite = this.dbhelper.getReadableDatabase();
		// Newest first by updatetime, a column no method here writes for this table; the result is
		// a raw List of String keys, empty when there is no history.
		Cursor cursor = dbSQLite.rawQuery("select * from search_historys order by updatetime desc", null);
		List keys = new ArrayList();
		while (cursor.moveToNext()) {
			String key = cursor.getString(cursor.getColumnIndex("key"));
			keys.add(key);
		}
		cursor.close();
		dbhelper.close();
		return keys;
	}
	
	/**
	 * 清空历史搜索
	 * @return
	 */
	public synchronized boolean clearSearchHistory() {
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		// A null where clause deletes every row; the count is the number removed, so clearing an
		// already empty table returns false.
		int result = db.delete("search_historys", null, null);
		dbhelper.close();
		return false || result > 0;
	}

	/**
	 * 添加收藏
	 * @param collect
	 * @return
	 */
	public synchronized boolean insertCollection(ChapterInfo collect) {
		// No check for an existing row with the same vid is made here; hasCollection performs that
		// lookup separately.
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("vid", collect.getVid());
		values.put("title", collect.getTitle());
		values.put("litpic", collect.getLitpic());
		values.put("last_update", collect.getLastUpdate());
		values.put("zt", collect.getZt());
		values.put("zt_read", collect.getZtRead());
		values.put("watch_title", collect.getWatchTitle());
		values.put("watch_id", collect.getWatchId());
		long result = db.insert("collections", null, values);
		dbhelper.close();
		return false || result > 0;
	}

	/**
	 * 获取收藏列表
	 * @return
	 */
	public synchronized List getCollections() {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		// Each row becomes a ChapterInfo carrying the same eight columns insertCollection writes,
		// newest updatetime first.
		Cursor cursor = db.rawQuery("select * from collections order by updatetime desc", null);
		List collections = new ArrayList();
		while (cursor.moveToNext()) {
			ChapterInfo collection = new ChapterInfo();
			collection.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			collection.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			collection.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
			collection.setLastUpdate(cursor.getString(cursor.getColumnIndex("last_update")));
			collection.setZt(cursor.getString(cursor.getColumnIndex("zt")));
			collection.setZtRead(cursor.getString(cursor.getColumnIndex("zt_read")));
			collection.setWatchTitle(cursor.getString(cursor.getColumnIndex("watch_title")));
			collection.setWatchId(cursor.getInt(cursor.getColumnIndex("watch_id")));
			collections.add(collection);
		}
		cursor.close();
		dbhelper.close();
		return collections;
	}

	/**
	 * 获取收藏
	 * @param vid
	 * @return 没有收藏时为null
	 */
	public synchronized ChapterInfo getCollection(int vid) {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		// Only the first matching row is read, with no sort order, so if several rows share the
		// vid any one of them may be returned; null when none match.
		Cursor cursor = db.query("collections", null, "vid=?", new String[] { String.valueOf(vid) }, null, null, null);
		ChapterInfo collection = null;
		if (cursor != null && cursor.moveToFirst()) {
			collection = new ChapterInfo();
			collection.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			collection.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			collection.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
			collection.setLastUpdate(cursor.getString(cursor.getColumnIndex("last_update")));
			collection.setZt(cursor.getString(cursor.getColumnIndex("zt")));
			collection.setZtRead(cursor.getString(cursor.getColumnIndex("zt_read")));
			collection.setWatchTitle(cursor.getString(cursor.getColumnIndex("watch_title")));
			collection.setWatchId(cursor.getInt(cursor.getColumnIndex("watch_id")));
		}
		cursor.close();
		dbhelper.close();
		return collection;
	}
	
	/**
	 * 删除收藏
	 * @param vid
	 * @return
	 */
	public synchronized boolean deleteCollections(String[] vid) {
		// A null or empty array returns false without touching the database.
		if (vid != null && vid.length != 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < vid.length; i++) {
				// One placeholder per id, so three ids give "?,?,?," and the deleteCharAt below
				// drops the trailing comma; the ids themselves are bound as arguments.
				sb.append('?').append(',');
			}
			sb.deleteCharAt(sb.length() - 1);
			SQLiteDatabase db = this.dbhelper.getWritableDatabase();
			int rows = db.delete("collections", " vid in(" + sb.toString() + ")", vid);
			dbhelper.close();
			return false || rows > 0;
		}
		return false;
	}
	
	/**
	 * 删除收藏
	 * @param vid
	 * @return
	 */
	public synchronized boolean deleteCollection(int vid) {
		SQLiteDatabase db = this.dbhelper.getWritableDatabase();
		// The int vid is concatenated straight into the clause, so no argument array is needed.
		int rows = db.delete("collections", " vid="+vid, null);
		dbhelper.close();
		return false || rows > 0;
	}
	
	/**
	 * 是否有收藏
	 * @param vid
	 * @return
	 */
	public synchronized boolean hasCollection(int vid) {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cursor = db.query("collections", null, "vid=?", new String[] { String.valueOf(vid) }, null, null, null);
		// Existence is decided by the cursor's row count rather than by moving to a row.
		boolean contains = (cursor != null) && (cursor.getCount() > 0);
		cursor.close();
		dbhelper.close();
		return contains;
	}
	
	/**
	 * 获取观看的漫画
	 * @return
	 * @throws ParseException 
	 */
	public synchronized List getWatchRecords() throws ParseException {
		SQLiteDatabase db = this.dbhelper.getReadableDatabase();
		// Every record is returned, newest updatetime first, each mapped to an Article.
		Cursor cursor = db.rawQuery("select * from watch_records order by updatetime desc", null);
		List watch_records = new ArrayList();
		while (cursor != null && cursor.moveToNext()) {
			Article item = new Article();
			item.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			item.setVideoUrl(cursor.getString(cursor.getColumnIndex("video_url")));
			item.setWatchEpisodeId(cursor.getInt(cursor.getColumnIndex("watch_episode_id")));
			item.setWatchEpisode(cursor.getString(cursor.getColumnIndex("watch_episode")));
			item.setDateTag(cursor.getString(cursor.getColumnIndex("date_tag")));
			item.setWatchTime(cursor.getInt(cursor.getColumnIndex("watch_time")));
			item.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
			item.setZt(cursor.getString(cursor.getColumnIndex("zt")));
			item.setZtRead(cursor.getString(cursor.getColumnIndex("zt_read")));
			item.setPlaykey(cursor.getString(cursor.getColumnIndex("playkey")));
			item.setPlayurl(cursor.getString(cursor.getColumnIndex("playurl")));
			String updatetime = cursor.getString(cursor.getColumnIndex("updatetime"));
			// A null or empty timestamp becomes Date(0), the epoch; any non-empty text not in
			// yyyy-MM-dd HH:mm:ss throws ParseException out of the method.
			if (updatetime != null && !"".equals(updatetime)) {
				Date d = sdf.parse(updatetime);
				item.setUpdateTime(d);
			} else {
				item.setUpdateTime(new Date(0));
			}
			watch_records.add(item);
		}
		cursor.close();
		dbhelper.close();
		return watch_records;
	}
	
	/**
	 * 获取观看的漫画
	 * @return
	 * @throws ParseException 
	 */
	public synchronized List getWatchRecordsGroupedByDate() throws ParseException {
		SQLiteDatabase db = this.dbhelper.getReadableDatabase();
		// SQLite groups by calendar day of updatetime plus vid, giving one row per title per day:
		// a title read three times on one day and once the next yields two rows. The non-grouped
		// columns come from an arbitrary row within each group, as SQLite does for bare columns.
		Cursor cursor = db.rawQuery("select * from watch_records group by date(updatetime),vid order by updatetime desc", null);
		List watch_records = new ArrayList();
		while (cursor != null && cursor.moveToNext()) {
			Article item = new Article();
			item.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			item.setVideoUrl(cursor.getString(cursor.getColumnIndex("video_url")));
			item.setWatchEpisodeId(cursor.getInt(cursor.getColumnIndex("watch_episode_id")));
			item.setWatchEpisode(cursor.getString(cursor.getColumnIndex("watch_episode")));
			item.setDateTag(cursor.getString(cursor.getColumnIndex("date_tag")));
			item.setWatchTime(cursor.getInt(cursor.getColumnIndex("watch_time")));
			item.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
			item.setZt(cursor.getString(cursor.getColumnIndex("zt")));
			item.setZtRead(cursor.getString(cursor.getColumnIndex("zt_read")));
			item.setPlaykey(cursor.getString(cursor.getColumnIndex("playkey")));
			item.setPlayurl(cursor.getString(cursor.getColumnIndex("playurl")));
			String updatetime = cursor.getString(cursor.getColumnIndex("updatetime"));
			if (updatetime != null && !"".equals(updatetime)) {
				Date d = sdf.parse(updatetime);
				item.setUpdateTime(d);
			} else {
				item.setUpdateTime(new Date(0));
			}
			watch_records.add(item);
		}
		cursor.close();
		dbhelper.close();
		return watch_records;
	}
	
	/**
	 * 获取观看的漫画
	 * @return
	 * @throws ParseException 
	 */
	public synchronized Article getWatchRecord(int vid) throws ParseException {
		SQLiteDatabase db = this.dbhelper.getReadableDatabase();
		// Sorting by updatetime descending makes the first row the most recent record for this
		// vid; null when the title has no record.
		Cursor cursor = db.query("watch_records", null, "vid=?", new String[] { String.valueOf(vid) }, null, null, "updatetime desc");
		Article item = null;
		if (cursor != null && cursor.moveToFirst()) {
			item = new Article();
			item.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			item.setVideoUrl(cursor.getString(cursor.getColumnIndex("video_url")));
			item.setWatchEpisodeId(cursor.getInt(cursor.getColumnIndex("watch_episode_id")));
			item.setWatchEpisode(cursor.getString(cursor.getColumnIndex("watch_episode")));
			item.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
			item.setZt(cursor.getString(cursor.getColumnIndex("zt")));
			item.setZtRead(cursor.getString(cursor.getColumnIndex("zt_read")));
			item.setDateTag(cursor.getString(cursor.getColumnIndex("date_tag")));
			item.setWatchTime(cursor.getInt(cursor.getColumnIndex("watch_time")));
			item.setPlaykey(cursor.getString(cursor.getColumnIndex("playkey")));
			item.setPlayurl(cursor.getString(cursor.getColumnIndex("playurl")));
			String updatetime = cursor.getString(cursor.getColumnIndex("updatetime"));
			if (updatetime != null && !"".equals(updatetime)) {
				Date d = sdf.parse(updatetime);
				item.setUpdateTime(d);
			} else {
				item.setUpdateTime(new Date(0));
			}
		}
		cursor.close();
		dbhelper.close();
		return item;
	}

	/**
	 * 获取观看的漫画，遍历全部记录，返回最后读到的一条
	 * @param vid
	 * @return
	 * @throws ParseException 
	 */
	public synchronized Article queryWatchRecord(int vid) throws ParseException {
		SQLiteDatabase db = this.dbhelper.getReadableDatabase();
		// Unlike getWatchRecord, the loop overwrites item on every row, so the returned record is
		// the last one in descending order, the oldest: rows stamped 10:00 and 12:00 yield the
		// 10:00 one. null when no row matches.
		Cursor cursor = db.rawQuery("select * from watch_records where vid="+vid+" order by updatetime desc", null);
		Article item = null;
		while (cursor.moveToNext()) {
			item = new Article();
			item.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			item.setVideoUrl(cursor.getString(cursor.getColumnIndex("video_url")));
			item.setWatchEpisodeId(cursor.getInt(cursor.getColumnIndex("watch_episode_id")));
			item.setWatchEpisode(cursor.getString(cursor.getColumnIndex("watch_episode")));
			item.setDateTag(cursor.getString(cursor.getColumnIndex("date_tag")));
			item.setWatchTime(cursor.getInt(cursor.getColumnIndex("watch_time")));
			item.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
			item.setZt(cursor.getString(cursor.getColumnIndex("zt")));
			item.setZtRead(cursor.getString(cursor.getColumnIndex("zt_read")));
			item.setPlaykey(cursor.getString(cursor.getColumnIndex("playkey")));
			String updatetime = cursor.getString(cursor.getColumnIndex("updatetime"));
			// playurl is read after updatetime here, unlike the other readers; the order of reads
			// from the same row does not change the result.
			item.setPlayurl(cursor.getString(cursor.getColumnIndex("playurl")));
			if (updatetime != null && !"".equals(updatetime)) {
				Date d = sdf.parse(updatetime);
				item.setUpdateTime(d);
			} else {
				item.setUpdateTime(new Date(0));
			}
		}
		cursor.close();
		dbhelper.close();
		return item;
	}
	
	/**
	 * 获取观看的漫画
	 * @return
	 * @throws ParseException 
	 */
	public synchronized Article getWatchRecordByEpisode(int vid, int watch_episode_id) throws ParseException {
		SQLiteDatabase db = this.dbhelper.getReadableDatabase();
		// Same overwrite loop as queryWatchRecord, so among rows for this vid and episode the one
		// with the oldest updatetime is returned; null if the episode has no record.
		Cursor cursor = db.rawQuery("select * from watch_records where vid="+vid+" and watch_episode_id="+watch_episode_id+" order by updatetime desc", null);
		Article item = null;
		while (cursor.moveToNext()) {
			item = new Article();
			item.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			item.setVideoUrl(cursor.getString(cursor.getColumnIndex("video_url")));
			item.setWatchEpisodeId(cursor.getInt(cursor.getColumnIndex("watch_episode_id")));
			item.setWatchEpisode(cursor.getString(cursor.getColumnIndex("watch_episode")));
			item.setDateTag(cursor.getString(cursor.getColumnIndex("date_tag")));
			item.setWatchTime(cursor.getInt(cursor.getColumnIndex("watch_time")));
			item.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
			item.setZt(cursor.getString(cursor.getColumnIndex("zt")));
			item.setZtRead(cursor.getString(cursor.getColumnIndex("zt_read")));
			item.setPlaykey(cursor.getString(cursor.getColumnIndex("playkey")));
			String updatetime = cursor.getString(cursor.getColumnIndex("updatetime"));
			item.setPlayurl(cursor.getString(cursor.getColumnIndex("playurl")));
			if (updatetime != null && !"".equals(updatetime)) {
				Date d = sdf.parse(updatetime);
				item.setUpdateTime(d);
			} else {
				item.setUpdateTime(new Date(0));
			}
		}
		cursor.close();
		dbhelper.close();
		return item;
	}
	
	/**
	 * 插入正在观看的漫画
	 * @param item
	 * @return
	 */
	public synchronized boolean insertWatchRecord(Article item) {
		// updatetime is not set here; updateWatchRecord is where this class stamps it, and the
		// readers map a missing value to the epoch.
		SQLiteDatabase db = this.dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("vid", item.getVid());
		values.put("title", item.getTitle());
		values.put("litpic", item.getLitpic());
		values.put("video_url", item.getVideoUrl());
		values.put("watch_episode_id", item.getWatchEpisodeId());
		values.put("watch_episode", item.getWatchEpisode());
		values.put("zt", item.getZt());
		values.put("zt_read", item.getZtRead());
		values.put("date_tag", item.getDateTag());
		values.put("watch_time", item.getWatchTime());
		values.put("playkey", item.getPlaykey());
		values.put("playurl", item.getPlayurl());
		long result = db.insert("watch_records", null, values);
		dbhelper.close();
		return false || result > 0;
	}
	
	/**
	 * 更新观看历史
	 * @param vid
	 * @param video_url
	 * @param title
	 * @param playkey
	 * @param watch_episode
	 * @param watch_episode_id
	 * @param watch_time
	 * @return
	 */
	public synchronized boolean updateWatchRecord(int vid, String video_url, String title, String playkey, String watch_episode, int watch_episode_id, String watch_time) {
		// Updates every row matching both vid and episode id; a false result means no such row
		// existed. watch_episode_id and litpic are not changed.
		ContentValues values = new ContentValues();
		values.put("video_url", video_url);
		values.put("title", title);
		values.put("playkey", playkey);
		values.put("watch_episode", watch_episode);
		values.put("watch_time", watch_time);
		// The fixed-width, year-first format keeps text ordering in the readers' "order by
		// updatetime" equal to time ordering and lets sdf.parse read it back.
		values.put("updatetime", sdf.format(new Date()));
		int result = dbhelper.getWritableDatabase().update("watch_records", values, "vid=? and watch_episode_id=?", new String[] { String.valueOf(vid) , String.valueOf(watch_episode_id)});
		dbhelper.close();
		return false || result > 0;
	}
	
	/**
	 * 更新收藏的观看进度
	 * @param vid
	 * @param watch_title
	 * @param watch_id
	 * @return
	 */
	public synchronized boolean updateCollectionWatch(int vid, String watch_title, int watch_id) {
		// Records reading progress on every collection row with this vid; false when the title is
		// not collected.
		ContentValues values = new ContentValues();
		values.put("watch_title", watch_title);
		values.put("watch_id", watch_id);
		int result = dbhelper.getWritableDatabase().update("collections", values, "vid=?", new String[] { String.valueOf(vid) });
		dbhelper.close();
		return false || result > 0;
	}
	
	/**
	 * 更新收藏的最新更新
	 * @param vid
	 * @param last_update
	 * @return
	 */
	public synchronized boolean updateCollectionLastUpdate(int vid, String last_update) {
		// Overwrites the stored latest-update text for every collection row with this vid.
		ContentValues values = new ContentValues();
		values.put("last_update", last_update);
		int result = dbhelper.getWritableDatabase().update("collections", values, "vid=?", new String[] { String.valueOf(vid) });
		dbhelper.close();
		return false || result > 0;
	}
	
	/**
	 * 删除观看记录
	 * @param vid
	 * @return
	 */
	public synchronized boolean deleteWatchRecords(String[] vid) {
		// Same placeholder scheme as deleteCollections; null or empty input returns false.
		if (vid != null && vid.length != 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < vid.length; i++) {
				sb.append('?').append(',');
			}
			sb.deleteCharAt(sb.length() - 1);
			SQLiteDatabase db = this.dbhelper.getWritableDatabase();
			int rows = db.delete("watch_records", " vid in(" + sb.toString() + ")", vid);
			dbhelper.close();
			return false || rows > 0;
		}
		return false;
	}
	
	public synchronized boolean insertDownloadInfo(Episode infos) {
		// Creates the per-title download row; its pos, total, item_count and status are later
		// adjusted by the progress, increment, task-update and delete methods below.
		SQLiteDatabase db = this.dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("vid", infos.getVid());
		values.put("title", infos.getTitle());
		values.put("item_count", infos.getItemCount());
		values.put("litpic", infos.getLitpic());
		values.put("pos", infos.getPos());
		values.put("total", infos.getTotal());
		values.put("status", infos.getStatus());
		long result = db.insert("download_info", null, values);
		dbhelper.close();
		return false || result > 0;
	}
	
	public synchronized boolean updateDownloadInfoStatus(int vid, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		// Sets the status on the download_info row whose vid matches; returns false when none
		// exists.
		int result = dbhelper.getWritableDatabase().update("download_info", values, "vid=?", new String[] { String.valueOf(vid) });
		dbhelper.close();
		return false || result > 0;
	}
	
	/**
	 * 更新下载的漫画
	 * @param vid
	 * @param total
	 * @param status
	 */
	public synchronized void updateDownloadInfoProgress(int vid, int total, int status) {
		SQLiteDatabase db = this.dbhelper.getWritableDatabase();
		// The same total is added to both total and item_count in one statement and status is
		// overwritten: total 4 on a row holding 10 and 10 leaves 14 and 14. The ints are
		// concatenated into the SQL text.
		String sql = "update download_info set total=total+"+total+",item_count=item_count+"+total+",status="+status+" where vid="+vid;
		db.execSQL(sql);
		dbhelper.close();
	}
	
	
	/**
	 * 根据状态获取下载漫画
	 * @param filterStatus
	 * @return
	 */
	public synchronized List getDownloadInfosByStatus(int[] filterStatus) {
		// Null or an empty status array returns null rather than an empty list, so callers must
		// check for null.
		List infos = null;
		if (filterStatus != null && filterStatus.length != 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < filterStatus.length; i++) {
				// Statuses are ints written straight into the IN list: {1,2} becomes "status
				// in(1,2)".
				sb.append(filterStatus[i]).append(',');
			}
			sb.deleteCharAt(sb.length() - 1);
			SQLiteDatabase db = this.dbhelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from download_info where status in(" + sb.toString() + ")", null);
			infos = new ArrayList();
			while (cursor.moveToNext()) {
				Episode info = new Episode();
				info.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
				info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				info.setItemCount(cursor.getInt(cursor.getColumnIndex("item_count")));
				info.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
				info.setPos(cursor.getInt(cursor.getColumnIndex("pos")));
				info.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
				info.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
				infos.add(info);
			}
			cursor.close();
			dbhelper.close();
		}
		return infos;
	}
	
	/**
	 * 获取下载漫画
	 * @return
	 */
	public synchronized List getDownloadInfos() {
		SQLiteDatabase db = this.dbhelper.getReadableDatabase();
		// All download_info rows, most recently added first.
		Cursor cursor = db.query("download_info", null, null, null, null, null, "addtime desc");
		List infos = new ArrayList();
		while (cursor.moveToNext()) {
			Episode info = new Episode();
			info.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			info.setItemCount(cursor.getInt(cursor.getColumnIndex("item_count")));
			info.setLitpic(cursor.getString(cursor.getColumnIndex("litpic")));
			info.setPos(cursor.getInt(cursor.getColumnIndex("pos")));
			info.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
			info.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			infos.add(info);
		}
		cursor.close();
		dbhelper.close();
		return infos;
	}

	public synchronized boolean hasDownloadInfo(int vid) {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		// Existence is decided by row count, as in hasCollection.
		Cursor cursor = db.query("download_info", null, "vid=?", new String[] { String.valueOf(vid) }, null, null, null);
		boolean contains = (cursor != null) && (cursor.getCount() > 0);
		cursor.close();
		dbhelper.close();
		return contains;
	}
	
	/**
	 * 自增1个已下载集
	 * @param vid
	 */
	public synchronized void incrementDownloadInfoPos(int vid) {
		// The increment happens inside SQL, so the current pos never has to be read first.
		String sql = "UPDATE download_info SET pos=pos+1 WHERE vid="+vid;
		dbhelper.getWritableDatabase().execSQL(sql);
		dbhelper.close();
	}

	/**
	 * 插入漫画集
	 * 
	 * @param item
	 * @return
	 */
	public synchronized boolean insertDownloadTask(AnimeItem item) {
		// Creates the per-chapter row; pid holds the vid of its download_info row, and its own vid
		// is what download rows use as their pid.
		SQLiteDatabase db = this.dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("vid", item.getVid());
		values.put("pid", item.getPid());
		values.put("title", item.getTitle());
		values.put("name", item.getName());
		values.put("source", item.getSource());
		values.put("playkey", item.getPlaykey());
		values.put("path", item.getPath());
		values.put("mupath", item.getMupath());
		values.put("pos", item.getPos());
		values.put("ranges", item.getRanges());
		values.put("size", item.getSize());
		values.put("item_count", item.getItemCount());
		values.put("status", item.getStatus());
		values.put("unknown_sizes", item.getUnknownSizes());
		long result = db.insert("download_task", null, values);
		dbhelper.close();
		return false || result > 0;
	}
	
	
	/**
	 * 获取下载漫画集
	 * @param pid
	 * @return
	 */
	public synchronized List getDownloadTasksByPid(int pid) {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		// All chapters of one title, most recently added first; an empty list when there are none.
		Cursor cursor = db.query("download_task", null, "pid=?", new String[] { String.valueOf(pid) }, null, null, "addtime desc");
		List items = new ArrayList();
		while (cursor.moveToNext()) {
			AnimeItem item = new AnimeItem();
			item.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
			item.setPid(cursor.getInt(cursor.getColumnIndex("pid")));
			item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			item.setName(cursor.getString(cursor.getColumnIndex("name")));
			item.setSource(cursor.getString(cursor.getColumnIndex("source")));
			item.setPlaykey(cursor.getString(cursor.getColumnIndex("playkey")));
			item.setPath(cursor.getString(cursor.getColumnIndex("path")));
			item.setMupath(cursor.getString(cursor.getColumnIndex("mupath")));
			item.setPos(cursor.getInt(cursor.getColumnIndex("pos")));
			item.setRanges(cursor.getInt(cursor.getColumnIndex("ranges")));
			item.setItemCount(cursor.getInt(cursor.getColumnIndex("item_count")));
			item.setSize(cursor.getInt(cursor.getColumnIndex("size")));
			item.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			item.setUnknownSizes(cursor.getInt(cursor.getColumnIndex("unknown_sizes")));
			items.add(item);
		}
		cursor.close();
		dbhelper.close();
		return items;
	}
	
	/**
	 * 根据状态获取下载漫画集
	 * @param pid
	 * @param filterStatus
	 * @return
	 */
	public synchronized List getDownloadTasksByStatus(int pid, int[] filterStatus) {
		// Statuses are inlined as in getDownloadInfosByStatus and pid is ANDed in; null or empty
		// input returns null.
		List items = null;
		if (filterStatus != null && filterStatus.length != 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < filterStatus.length; i++) {
				sb.append(filterStatus[i]).append(',');
			}
			sb.deleteCharAt(sb.length() - 1);
			SQLiteDatabase db = dbhelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from download_task where status in(" + sb.toString() + ") AND pid="+pid, null);
			items = new ArrayList();
			while (cursor.moveToNext()) {
				AnimeItem item = new AnimeItem();
				item.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
				item.setPid(cursor.getInt(cursor.getColumnIndex("pid")));
				item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setSource(cursor.getString(cursor.getColumnIndex("source")));
				item.setPlaykey(cursor.getString(cursor.getColumnIndex("playkey")));
				item.setPath(cursor.getString(cursor.getColumnIndex("path")));
				item.setMupath(cursor.getString(cursor.getColumnIndex("mupath")));
				item.setPos(cursor.getInt(cursor.getColumnIndex("pos")));
				item.setRanges(cursor.getInt(cursor.getColumnIndex("ranges")));
				item.setItemCount(cursor.getInt(cursor.getColumnIndex("item_count")));
				item.setSize(cursor.getInt(cursor.getColumnIndex("size")));
				item.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
				item.setUnknownSizes(cursor.getInt(cursor.getColumnIndex("unknown_sizes")));
				items.add(item);
			}
			cursor.close();
			dbhelper.close();
		}
		return items;
	}

	/**
	 * 检查是否有缓存漫画集记录
	 * @param vid
	 * @return
	 */
	public synchronized boolean hasDownloadTask(int vid) {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cursor = db.query("download_task", null, "vid=?", new String[] { String.valueOf(vid) }, null, null, null);
		// Existence is decided by row count, as in the other has* methods.
		boolean contains = (cursor != null) && (cursor.getCount() > 0);
		cursor.close();
		dbhelper.close();
		return contains;
	}
	
	/**
	 * 获取漫画集下载数
	 * @param vid
	 * @return
	 */
	public synchronized int getDownloadTaskItemCount(int vid) {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		// Reads item_count from the first row by addtime descending, the newest task for this vid;
		// 0 when none exists.
		Cursor cursor = db.query("download_task", null, "vid=?", new String[] { String.valueOf(vid) }, null, null, "addtime desc");
		int count = 0;
		if (cursor != null && cursor.moveToFirst()) {
			count = cursor.getInt(cursor.getColumnIndex("item_count"));
		}
		cursor.close();
		dbhelper.close();
		return count;
	}
	
	/**
	 * 根据pid获取下载漫画集
	 * @param pids
	 * @return
	 */
	public synchronized List getDownloadTasksByPids(String[] pids) {
		// Pids are bound through placeholders; null or empty input returns null instead of a list.
		if (pids != null && pids.length != 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < pids.length; i++) {
				sb.append('?').append(',');
			}
			sb.deleteCharAt(sb.length() - 1);
			SQLiteDatabase db = dbhelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from download_task where pid in(" + sb.toString() + ")", pids);
			List items = new ArrayList();
			while (cursor.moveToNext()) {
				AnimeItem item = new AnimeItem();
				item.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
				item.setPid(cursor.getInt(cursor.getColumnIndex("pid")));
				item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setSource(cursor.getString(cursor.getColumnIndex("source")));
				item.setPlaykey(cursor.getString(cursor.getColumnIndex("playkey")));
				item.setPath(cursor.getString(cursor.getColumnIndex("path")));
				item.setMupath(cursor.getString(cursor.getColumnIndex("mupath")));
				item.setPos(cursor.getInt(cursor.getColumnIndex("pos")));
				item.setRanges(cursor.getInt(cursor.getColumnIndex("ranges")));
				item.setItemCount(cursor.getInt(cursor.getColumnIndex("item_count")));
				item.setSize(cursor.getInt(cursor.getColumnIndex("size")));
				item.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
				item.setUnknownSizes(cursor.getInt(cursor.getColumnIndex("unknown_sizes")));
				items.add(item);
			}
			cursor.close();
			dbhelper.close();
			return items;
		}
		return  null;
	}
	
	/**
	 * 自增1个已经下载的下载集
	 * @param vid
	 * @return
	 */
	public synchronized boolean incrementDownloadTaskPos(int vid) {
		String sql = "UPDATE download_task SET pos=pos+1 WHERE vid="+vid;
		// execSQL reports failure by throwing SQLException rather than returning a count, so the
		// method returns true whenever it gets past this point.
		dbhelper.getWritableDatabase().execSQL(sql);
		dbhelper.close(); 
		return true;
	}
	
	
	/**
	 * 获取给定pid下的最小下载状态
	 * @param pid
	 * @return
	 */
	public synchronized int getMinDownloadStatus(int pid) {
		SQLiteDatabase db = this.dbhelper.getReadableDatabase();
		// An aggregate query yields one row even when no task has this pid, in which case
		// minStatus is NULL; the fallback 3 applies only if the cursor has no first row.
		Cursor cursor = db.rawQuery("select min(status) as minStatus from download_task where pid="+pid, null);
		int min = 3;
		if (cursor != null && cursor.moveToFirst()) {
			min = cursor.getInt(cursor.getColumnIndex("minStatus"));
		}
		cursor.close();
		dbhelper.close();
		return min;
	}

	/**
	 * 更新缓存漫画集
	 * @param vid
	 * @return
	 */
	public synchronized boolean updateDownloadTask(int vid, int mangaId, int count, long currentSize, int knownSizes) {
		// knownSizes is stored into the unknown_sizes column.
		ContentValues values = new ContentValues();
		values.put("item_count", count);
		values.put("size", currentSize);
		values.put("unknown_sizes", knownSizes);

		// The task's item_count, size and unknown_sizes are replaced with absolute values, not
		// added to.
		int rows = dbhelper.getWritableDatabase().update("download_task", values, "vid=?", new String[] { String.valueOf(vid) });
		// Only when a task row was changed is currentSize added to the parent title's total, where
		// mangaId is that title's download_info vid: currentSize 2048 for mangaId 5 raises that
		// row's total by 2048.
		if (rows > 0) {
			String sql = "update download_info set total=total+"+currentSize+" where vid="+mangaId;
			dbhelper.getWritableDatabase().execSQL(sql);
		}
		dbhelper.close();
		return false || rows > 0;
	}
	
	/**
	 * 增加一个漫画集的下载大小
	 * @param vid
	 * @param useBytes
	 * @return
	 */
	public synchronized boolean addDownloadTaskSize(int vid, long useBytes) {
		// Adds useBytes to the stored size inside SQL; always returns true because execSQL throws
		// on failure.
		String sql = "UPDATE download_task SET size=size+"+useBytes+" WHERE vid="+vid;
		dbhelper.getWritableDatabase().execSQL(sql);
		dbhelper.close();
		return true;
	}

	/**
	 * 更新缓存漫画集下载进度
	 * 
	 * @param url
	 * @param pos
	 * @return
	 */
	public synchronized boolean updateDownloadPos(String url, long pos) {
		ContentValues values = new ContentValues();
		values.put("pos", pos);
		// download rows are matched by their url, so every row with this url gets the new pos.
		int rows = this.dbhelper.getWritableDatabase().update("download", values, "url=?", new String[] { url });
		dbhelper.close();
		return false || rows > 0;
	}

	/**
	 * 更新缓存漫画集下载大小
	 * 
	 * @param url
	 * @param size
	 * @return
	 */
	public synchronized boolean updateDownloadSize(String url, long size) {
		ContentValues values = new ContentValues();
		values.put("size", size);
		// Sets size on every download row with this url, as updateDownloadPos does for pos.
		int rows = this.dbhelper.getWritableDatabase().update("download", values, "url=?", new String[] { url });
		dbhelper.close();
		return false || rows > 0;
	}

	/**
	 * 标记单集下载完成并记录路径
	 * 
	 * @param url
	 * @param path
	 * @return
	 */
	public synchronized boolean finishDownload(String url, String path) {
		ContentValues values = new ContentValues();
		values.put("path", path);
		// Status 5 is the value getPendingDownloads filters out, so a finished item drops out of
		// that list.
		values.put("status", 5);
		int rows = this.dbhelper.getWritableDatabase().update("download", values, "url=?", new String[] { url });
		dbhelper.close();
		return false || rows > 0;
	}

	/**
	 * 更新缓存漫画集的mupath
	 * 
	 * @param vid
	 * @param mupath
	 * @return
	 */
	public synchronized boolean updateDownloadTaskMuPath(int vid, String mupath) {
		ContentValues values = new ContentValues();
		values.put("mupath", mupath);
		// Replaces the mupath column of the task with this vid; false when no task matches.
		int rows = this.dbhelper.getWritableDatabase().update("download_task", values, "vid=?", new String[] { String.valueOf(vid) });
		dbhelper.close();
		return false || rows > 0;
	}

	/**
	 * 更新缓存漫画集下载状态
	 * @param vid
	 * @param status
	 * @return
	 */
	public synchronized boolean updateDownloadTaskStatus(int vid, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		// Overwrites the task's status; getMinDownloadStatus and deleteDownloads read these values
		// to derive a title-level status.
		int rows = this.dbhelper.getWritableDatabase().update("download_task", values, "vid=?", new String[] { String.valueOf(vid) });
		dbhelper.close();
		return false || rows > 0;
	}
	
	/**
	 * 更新缓存漫画集的下载范围
	 * 
	 * @param vid
	 * @param ranges
	 * @return
	 */
	public synchronized boolean updateDownloadTaskRanges(int vid, long ranges) {
		ContentValues values = new ContentValues();
		values.put("ranges", ranges);
		// Replaces the stored ranges value for the task; finishDownloadTask writes it too.
		int rows = this.dbhelper.getWritableDatabase().update("download_task", values, "vid=?", new String[] { String.valueOf(vid) });
		dbhelper.close();
		return false || rows > 0;
	}
	
	/**
	 * 更新缓存漫画集的下载完成
	 * 
	 * @param vid
	 * @param ranges
	 * @param path
	 * @return
	 */
	public synchronized boolean finishDownloadTask(int vid, long ranges, String path) {
		ContentValues values = new ContentValues();
		values.put("ranges", ranges);
		// Uses the same finished status 5 as finishDownload, and writes ranges, path and the size
		// flag in the same single update.
		values.put("status", 5);
		values.put("path", path);
		values.put("unknown_sizes", 0);	//0已知大小
		int rows = this.dbhelper.getWritableDatabase().update("download_task", values, "vid=?", new String[] { String.valueOf(vid) });
		dbhelper.close();
		return false || rows > 0;
	}
	
	/**
	 * 更新缓存漫画集是否拥有未知大小的集数
	 * 
	 * @param vid
	 * @return
	 */
	public synchronized boolean updateDownloadTaskUnknownSizes(int vid, int unknownsizes) {
		// Both ints are concatenated into the SQL; always returns true because execSQL throws on
		// failure.
		String sql = "UPDATE download_task SET unknown_sizes="+unknownsizes+" WHERE vid="+vid;
		dbhelper.getWritableDatabase().execSQL(sql);
		dbhelper.close();
		return true;
	}

	/**
	 * 插入缓存漫画单集
	 * 
	 * @param items
	 */
	public synchronized void insertDownloadEpisodes(List items) {
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		String sql = "insert into download(pid,path,size,url,status,serial) values(?,?,?,?,?,?)";
		// The statement is compiled once and re-bound for each item, all inside one transaction.
		SQLiteStatement stat = db.compileStatement(sql);
		db.beginTransaction();
		try {
			for (int i = 0; i < items.size(); i++) {
				// Each element must be a DownloadTask; anything else throws ClassCastException,
				// which the catch below turns into a rollback.
				DownloadTask item = (DownloadTask) items.get(i);
				stat.bindLong(1, item.getPid());
				// bindString throws IllegalArgumentException for a null value, so a null path or
				// url aborts the whole batch.
				stat.bindString(2, item.getPath());
				stat.bindLong(3, item.getSize());
				stat.bindString(4, item.getUrl());
				stat.bindLong(5, item.getStatus());
				stat.bindLong(6, item.getSerial());
				stat.executeInsert();
			}
			// Only reached when every insert succeeded; if any step throws, success is never
			// marked and endTransaction rolls back all items, so the batch is stored whole or not
			// at all.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		dbhelper.close(); 
	}

	/**
	 * 获取漫画集的下载单集
	 * @param pid
	 * @return
	 */
	public synchronized List getPendingDownloads(int pid) {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		// Items of one chapter whose status is anything but 5, the finished value set by
		// finishDownload; newest added first.
		Cursor cursor = db.query("download", null, "pid=? AND status<>5", new String[] { String.valueOf(pid) }, null, null, "addtime desc");
		List items = new ArrayList();
		while (cursor.moveToNext()) {
			DownloadTask item = new DownloadTask();
			item.setPid(cursor.getInt(cursor.getColumnIndex("pid")));
			item.setSerial(cursor.getInt(cursor.getColumnIndex("serial")));
			item.setSource(cursor.getString(cursor.getColumnIndex("source")));
			item.setPath(cursor.getString(cursor.getColumnIndex("path")));
			item.setPos(cursor.getInt(cursor.getColumnIndex("pos")));
			item.setSize(cursor.getInt(cursor.getColumnIndex("size")));
			item.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			item.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			items.add(item);
		}
		cursor.close();
		dbhelper.close();
		return items;
	}

	/**
	 * 删除一个下载漫画
	 * @param vid
	 * @param deleteAll
	 * @return
	 */
	public synchronized boolean deleteDownloads(String[] vid, boolean deleteAll) {
		// The ids are download_task vids; items, the parent title's row and the tasks are all
		// changed inside one transaction.
		if (vid == null || vid.length == 0) {
			return false;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < vid.length; i++) {
			sb.append('?').append(',');
		}
		sb.deleteCharAt(sb.length() - 1);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		db.beginTransaction();
		// Download items are matched on pid, which holds their chapter's vid.
		int rows = db.delete("download", "pid in(" + sb.toString() + ")", vid);
		// When nothing was deleted the delete is repeated up to three more times, stopping at the
		// first non-zero count; if the chapters simply had no items, all three repeats run.
		if (rows == 0) {
			for (int i = 0; rows == 0 && i < 3; ++i) {
				rows = db.delete("download", "pid in(" + sb.toString() + ")", vid);
			}
		}
		
		// Only the first row's pid is used, so the download_info change below targets a single
		// title; pid stays 0 when none of the vids has a task row.
		Cursor pidCursor = db.rawQuery("select distinct pid from download_task where vid in("+sb.toString()+")", vid);
		int pid = 0;
		if (pidCursor != null && pidCursor.moveToFirst()) {
			pid = pidCursor.getInt(pidCursor.getColumnIndex("pid"));
		}

		if (deleteAll) {
			// With deleteAll the title's whole download_info row is removed, using the same
			// repeat-on-zero pattern.
			int rowsInfo = db.delete("download_info", "vid=?", new String[]{String.valueOf(pid)});
			if (rowsInfo == 0) {
				for (int i = 0; rowsInfo == 0 && i < 3; ++i) {
					rowsInfo = db.delete("download_info", "vid=?", new String[]{String.valueOf(pid)});
				}
			}
		} else {
			//获取最小的下载状态
			int minStatus = 3;
			// This minimum is taken before the download_task rows are deleted further down, so the
			// tasks being deleted are left out of it. It falls back to 3 when the cursor has no first
			// row.
			Cursor minStatusCursor = db.rawQuery("select min(status) as minStatus from download_task where pid="+pid+" and vid not in(" + sb.toString() + ")", vid);
			if (minStatusCursor != null && minStatusCursor.moveToFirst()) {
				minStatus = minStatusCursor.getInt(minStatusCursor.getColumnIndex("minStatus"));
			}
			minStatusCursor.close();
			
			// Subtracts the number of ids passed from both total and item_count and sets status to
			// the remaining chapters' minimum: three ids on a row with total 10 leave 7.
			db.execSQL("update download_info set total=total-"+vid.length+",item_count=item_count-"+vid.length+",status="+minStatus+" where vid=?", new String[]{String.valueOf(pid)});
		}
		
		// Task rows are deleted last because the pid and minimum-status lookups above read them.
		int rows1 = db.delete("download_task", "vid in(" + sb.toString() + ")", vid);
		if (rows1 == 0) {
			for (int i = 0; rows1 == 0 && i < 3; ++i) {
				rows1 = db.delete("download_task", "vid in(" + sb.toString() + ")", vid);
			}
		}
		
		// Commits every step together; the method returns true whatever the delete counts were.
		db.setTransactionSuccessful();
		db.endTransaction();
		
		dbhelper.close();
		return true;
	}
	
	/**
	 * 根据pid删除下载
	 * @param pids
	 * @return
	 */
	public synchronized boolean deleteDownloadTasksByPids(String[] pids) {
		// The ids are download_info vids, which download_task stores as pid; null or empty input
		// returns false.
		if (pids == null || pids.length == 0) {
			return false;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pids.length; i++) {
			sb.append('?').append(',');
		}
		sb.deleteCharAt(sb.length() - 1);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		db.beginTransaction();

		// Collects the vids of every chapter under these titles, since download items are keyed by
		// chapter vid rather than by title.
		Cursor cursor = db.query("download_task", null, "pid in(" + sb + ")", pids, null, null, null);
		List vids = new ArrayList();
		while (cursor != null && cursor.moveToNext()) {
			int vid = cursor.getInt(cursor.getColumnIndex("vid"));
			vids.add(String.valueOf(vid));
		}
		if (vids.size() > 0) {
			String[] vid = (String[]) vids.toArray(new String[vids.size()]);
			StringBuilder sb1 = new StringBuilder();
			for (int i = 0; i < vid.length; i++) {
				sb1.append('?').append(',');
			}
			sb1.deleteCharAt(sb1.length() - 1);
			// Deletes the items of all collected chapters, repeating up to three more times while
			// the count stays zero.
			int rows1 = db.delete("download", " pid in(" + sb1.toString() + ")", vid);
			if (rows1 == 0) {
				for (int i = 0; rows1 == 0 && i < 3; ++i) {
					rows1 = db.delete("download", " pid in(" + sb1.toString() + ")", vid);
				}
			}
		}
		
		// Chapter rows are removed only after their vids were gathered above, since the item
		// delete depends on them.
		int rows = db.delete("download_task", " pid in(" + sb.toString() + ")", pids);
		if (rows == 0) {
			for (int i = 0; rows == 0 && i < 3; ++i) {
				rows = db.delete("download_task", " pid in(" + sb.toString() + ")", pids);
			}
		}
		
		// Finally the titles' own download_info rows, whose vid equals the pids passed in.
		int rowsInfo = db.delete("download_info", " vid in(" + sb.toString() + ")", pids);
		if (rowsInfo == 0) {
			for (int i = 0; rowsInfo == 0 && i < 3; ++i) {
				rowsInfo = db.delete("download_info", " vid in(" + sb.toString() + ")", pids);
			}
		}

		// Commits all three deletes as one transaction; returns true for any non-empty input.
		db.setTransactionSuccessful();
		db.endTransaction();// 结束事务

		dbhelper.close();
		return true;
	}
}
