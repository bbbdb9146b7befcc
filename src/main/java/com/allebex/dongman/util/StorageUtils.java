package com.allebex.dongman.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The image cache and the download folders. Downloads go to the internal storage or, when the
 * "offlinePath" setting is 1, to the external SD card.
 */
public class StorageUtils {
	private final Context context;

	public StorageUtils(Context context) {
		this.context = context;
	}

	public File getCacheDirectory() {
		File dir = new File(context.getCacheDir(), "images");
		// The mkdirs result is ignored. It is also false when the folder already exists.
		dir.mkdirs();
		return dir;
	}

	public void clearCache() {
		clearDirectory(getCacheDirectory().getAbsolutePath());
	}

	private boolean onSdCard() {
		// The SD card is used only when the setting is 1 and a writable card is found. Otherwise
		// this falls back to internal storage.
		return context.getSharedPreferences("settingPrefs", Context.MODE_PRIVATE).getInt("offlinePath", 0) == 1
				&& getSdCardPath() != null;
	}

	/**
	 * <root>/Android/data/<package>/files/download, as DownloadService deletes it; null when no
	 * storage is mounted.
	 */
	public File getDownloadDirectory() {
		File dir = onSdCard()
				? new File(getSdCardPath() + "/Android/data/" + context.getPackageName() + "/files/download")
				: context.getExternalFilesDir("download");
		if (dir != null) {
			dir.mkdirs();
		}
		return dir;
	}

	public String getOfflineDirectory() {
		// This is the volume root that matches the choice made in onSdCard.
		return onSdCard() ? getSdCardPath() : getExternalStoragePath();
	}

	public static long getTotalSpace(String path) {
		// getTotalSpace gives 0 for a path that names no partition, such as one that does not
		// exist.
		return new File(path).getTotalSpace();
	}

	public static long getAvailableSpace(String path) {
		return new File(path).getUsableSpace();
	}

	/**
	 * "1023B", "1.00KB", "1.50MB", "2.00GB".
	 */
	public static String formatSize(long size) {
		// 1024 * 1024 * 1024 still fits in an int, so these bounds do not overflow.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return String.format("%.2fKB", size / 1024.0);
		} else if (size < 1024 * 1024 * 1024) {
			return String.format("%.2fMB", size / (1024.0 * 1024));
		}
		return String.format("%.2fGB", size / (1024.0 * 1024 * 1024));
	}

	/**
	 * Size of all files under dir, in megabytes.
	 */
	public static float getFolderSize(File dir) {
		// For example, 3145728 bytes of files give 3.0.
		return sizeOf(dir) / (1024f * 1024f);
	}

	private static long sizeOf(File file) {
		// A missing path is not a directory and its length() is 0, so it adds nothing.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		// listFiles gives null on an I/O error. That subtree then counts as 0.
		if (files != null) {
			for (File f : files) {
				size += sizeOf(f);
			}
		}
		return size;
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The removable SD card's root, or null when the device has none.
	 */
	public static String getSdCardPath() {
		// SECONDARY_STORAGE may list several paths separated by ':'. Only the first is tried.
		String path = System.getenv("SECONDARY_STORAGE");
		if (path == null) {
			return null;
		}
		path = path.split(":")[0];
		// An unwritable first path counts as having no SD card.
		return new File(path).canWrite() ? path : null;
	}

	public static String readFile(File file) throws IOException {
		// java.nio.file.Files needs Android API level 26 or later.
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	public static void writeFile(String content, File file) throws IOException {
		Files.write(file.toPath(), content.getBytes("UTF-8"));
	}

	/**
	 * Deletes the directory at path with everything in it.
	 */
	public static void clearDirectory(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		// Children are deleted first, because File.delete fails on a non-empty directory. For a
		// plain file listFiles is null.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		// The result is not checked, so anything that cannot be deleted is left in place.
		file.delete();
	}
}
