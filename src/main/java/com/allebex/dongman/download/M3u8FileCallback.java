/*
 * Handles the HTTP response for a task's playlist. A failed request fails the task. A successful
 * one is copied into the task's info.m3u8, whose path is saved on the task and in taskDb before
 * service.startDownload runs. The failed field collects every error in the success path, so
 * failTask is called once, in the finally block.
 */
package com.allebex.dongman.download;

import android.util.Log;

import com.allebex.dongman.model.AnimeItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;

class M3u8FileCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final DownloadService service;
	private final AnimeItem task;
	/**
	 * Set by onFailure as well as by the success path.
	 */
	boolean failed = false;
	
	M3u8FileCallback(DownloadService service, AnimeItem task) {
		this.service = service;
		this.task = task;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		failed = true;
		service.failTask(task);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(int code, Header[] headers, byte[] responseBody) {
		// A null file means the storage directory is unavailable, so the task is stopped rather
		// than failed.
		File m3u8File = DownloadFileUtils.getInfoM3u8File(service, task.getType(), task.getSort());
		
		if (m3u8File != null) {
			InputStream inputStream = null;
			OutputStream outputStream = null;
			
			try {
				inputStream = new ByteArrayInputStream(responseBody);
				
				outputStream = new FileOutputStream(m3u8File);
				
				// The body is copied from memory to the file in 1024-byte chunks.
				int readSize = -1;
				byte[] buffer = new byte[1024];
				while ((readSize = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, readSize);
				}
				outputStream.flush();
				
				Log.e("m3u8File", m3u8File.getAbsolutePath());
				
				if (m3u8File.exists() && m3u8File.length() > 0) {
					// 下载完本地m3u8文件，更新对应任务信息的 mupath字段值（文件路径）
					task.setMupath(m3u8File.getAbsolutePath());
					// The saved path is stored in the mupath field and in the database, so later
					// steps read the local playlist.
					service.taskDb.updateDownloadTaskMuPath(task.getSort(), m3u8File.getAbsolutePath());
					
					// 启动下载
					service.startDownload(task);
				} else {
					// A file that is missing or empty after writing counts as a failure.
					failed = true;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				failed = true;
			} catch (IOException e) {
				e.printStackTrace();
				failed = true;
			} finally {
				try {
					if (outputStream != null)
						outputStream.close();
					// failTask runs after the stream is closed, which covers both the empty-file
					// case and the caught exceptions.
					if (failed) service.failTask(task);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			service.stopTask(task);
		}
	}
}
