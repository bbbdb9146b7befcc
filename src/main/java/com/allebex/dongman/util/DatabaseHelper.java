/*
 * Creates the app's SQLite file dongman.db at version 1. onCreate runs each entry of TABLES as
 * "CREATE TABLE " plus that entry, giving six tables.
 */
package com.allebex.dongman.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Appended to each time column: a NOT NULL text column that SQLite fills with local time as
	 * "YYYY-MM-DD HH:MM:SS" when an insert leaves it out.
	 */
	private static final String NOW = " TEXT NOT NULL DEFAULT (datetime('now','localtime'))";

	/**
	 * UNIQUE marks key in search_historys and vid in collections, download_info and download_task,
	 * so a second row with the same value fails with a constraint error. watch_records allows
	 * repeated vid values, and download allows repeated pid values.
	 */
	private static final String[] TABLES = {
		"search_historys(_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT UNIQUE, updatetime" + NOW + ")",
		"collections(_id INTEGER PRIMARY KEY AUTOINCREMENT, vid INTEGER NOT NULL UNIQUE, title TEXT, litpic TEXT,"
				+ " last_update TEXT, zt TEXT, zt_read TEXT, watch_title TEXT, watch_id INTEGER DEFAULT 0, updatetime" + NOW + ")",
		"watch_records(_id INTEGER PRIMARY KEY AUTOINCREMENT, vid INTEGER NOT NULL, title TEXT, video_url TEXT,"
				+ " watch_episode_id INTEGER DEFAULT 0, watch_episode TEXT, date_tag TEXT, watch_time INTEGER DEFAULT 0,"
				+ " litpic TEXT, zt TEXT, zt_read TEXT, playkey TEXT, playurl TEXT, updatetime" + NOW + ")",
		"download_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, vid INTEGER NOT NULL UNIQUE, title TEXT,"
				+ " item_count INTEGER DEFAULT 0, litpic TEXT, pos INTEGER DEFAULT 0, total INTEGER DEFAULT 0,"
				+ " status INTEGER DEFAULT 0, addtime" + NOW + ")",
		"download_task(_id INTEGER PRIMARY KEY AUTOINCREMENT, vid INTEGER NOT NULL UNIQUE, pid INTEGER NOT NULL,"
				+ " title TEXT, name TEXT, source TEXT, playkey TEXT, path TEXT, mupath TEXT, pos INTEGER DEFAULT 0,"
				+ " ranges INTEGER DEFAULT 0, size INTEGER DEFAULT 0, item_count INTEGER DEFAULT 0,"
				+ " status INTEGER DEFAULT 0, unknown_sizes INTEGER DEFAULT 0, addtime" + NOW + ")",
		"download(_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER NOT NULL, serial INTEGER DEFAULT 0, source TEXT,"
				+ " path TEXT, url TEXT, pos INTEGER DEFAULT 0, size INTEGER DEFAULT 0, status INTEGER DEFAULT 0, addtime" + NOW + ")" };

	public DatabaseHelper(Context context) {
		super(context, "dongman.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : TABLES) {
			db.execSQL("CREATE TABLE " + table);
		}
	}

	/**
	 * onCreate runs only when no database file exists, and because this method is empty, raising
	 * the version leaves existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
