/*
 * Builds the download layout under the StorageUtils download directory as root/type/status,
 * returning null when the root is missing. Video and temp files are named "status--index.mp4" and
 * "status--index.mp4.temp", and each directory holds info.m3u8 and new.m3u8.
 */
package com.allebex.dongman.download;

import android.content.Context;

import com.allebex.dongman.util.StorageUtils;

import java.io.File;

public class DownloadFileUtils {

	public static File getDownloadDir(Context context, int type, int status) {
		File downloadDirectory = new StorageUtils(context).getDownloadDirectory();

		File downloadDir = null;

		// mkdir makes only one level, so the root must already exist before the type and status
		// levels are made.
		if (downloadDirectory != null && downloadDirectory.exists()) {
			File dir = new File(downloadDirectory, String.valueOf(type));
			if (!dir.exists()) {
				dir.mkdir();
			}
			if (dir.exists()) {
				downloadDir = new File(dir, String.valueOf(status));
				if (!downloadDir.exists()) {
					downloadDir.mkdir();
				}
			}
		}

		return downloadDir;
	}

	/**
	 * 获取下载视频的文件对象
	 */
	public static File getVideoFile(Context context, int type, int status,
			int index) {
		File downloadfile = null;
		File file = getDownloadDir(context, type, status);
		if (file == null || !file.exists()) {
			return downloadfile;
		}
		// For type 2, status 7 and index 3 this gives root/2/7/7--3.mp4.
		downloadfile = new File(file, status + "--" + index + ".mp4");
		return downloadfile;
	}

	/**
	 * 获取临时文件对象
	 */
	public static File getTempFile(Context context, File file, int type,
			int status, int index) {
		File tempFile = null;

		// Unlike getVideoFile, this takes its directory from the caller instead of building it.
		if (file == null || !file.exists()) {
			return tempFile;
		}

		tempFile = new File(file, status + "--" + index + ".mp4.temp");

		return tempFile;
	}

	/**
	 * 获取存储下载的m3u8文件
	 */
	public static File getInfoM3u8File(Context context, int type, int status) {
		File file = null;
		File dir = getDownloadDir(context, type, status);
		if (dir != null) {
			if (!dir.exists()) dir.mkdirs();
			file = new File(dir, "info.m3u8");
		}
		return file;
	}

	/**
	 * 获取播放用的m3u8列表文件
	 */
	public static File getNewM3u8File(Context context, int type, int status) {
		File file = null;
		File dir = getDownloadDir(context, type, status);
		if (dir != null) {
			if (!dir.exists()) dir.mkdirs();
			file = new File(dir, "new.m3u8");
		}
		return file;
	}
}
