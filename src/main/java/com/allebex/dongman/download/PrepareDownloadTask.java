package com.allebex.dongman.download;

import android.os.AsyncTask;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class PrepareDownloadTask extends AsyncTask<String, Void, Boolean> {

	final DownloadService service;
	
	private AnimeItem task;
	private List segmentUrls;

	public PrepareDownloadTask(DownloadService service, List segmentUrls, AnimeItem task) {
		this.service = service;
		this.task = task;
		this.segmentUrls = segmentUrls;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		if (segmentUrls != null && segmentUrls.size() > 0) {
			// An item count of 0 means no record yet; existing tasks skip the inserts and go straight
			// to starting.
			if (service.taskDb.getDownloadTaskItemCount(task.getSort()) == 0) {
				// 数据库中尚无记录时，写入任务及各分段信息
				
				// 修改界面显示参数值
				task.setUnknownSizes(1);
				task.setItemCount(segmentUrls.size());
				
				// Progress starts at zero so the interface has a value before any segment arrives.
				DownloadCache.progressMap.put(task.getSort(), 0L);
				
				List list = new ArrayList<>();
				File file = DownloadFileUtils.getDownloadDir(service, task.getType(), task.getSort());
				
				// The task row is updated only once the directory is there, so a missing directory
				// leaves the item count at 0 and a retry inserts the segments.
				if (file == null || !file.exists()) {
					return false;
				}
				
				service.taskDb.updateDownloadTask(task.getSort(), task.getType(), segmentUrls.size(), 0L, 1);
				
				String url = null;
				DownloadTask downloadTask = null;
				for (int i = 0; i < segmentUrls.size(); i++) {
					url = (String) segmentUrls.get(i);
					downloadTask = new DownloadTask();
					// Each segment row stores the task sort in pid, its temp path in path, the
					// source url in url, and its index in serial, e.g. segment 0 of sort 7 points
					// at "7--0.mp4.temp".
					downloadTask.setPid(task.getSort());
					downloadTask.setPath(DownloadFileUtils.getTempFile(service, file, task.getType(), task.getSort(), i).getAbsolutePath());
					downloadTask.setUrl(url);
					downloadTask.setStatus(3);
					downloadTask.setSerial(i);
					list.add(downloadTask);
				}
				
				service.taskDb.insertDownloadEpisodes(list);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onPrepared(result);
	}

	protected void onPrepared(Boolean result) {
		if (result) {
			// 准备完毕，开始下载分段视频
			if (service.runningTasks != null && service.runningTasks.containsKey(task.getType())) {
				ConcurrentHashMap tasks = (ConcurrentHashMap) service.runningTasks.get(task.getType());
				if (tasks.containsKey(task.getSort())) {
					DownloadThread thread = (DownloadThread) tasks.get(task.getSort());
					// A thread can only be started once, so an already-running one is left alone.
					if (thread != null && !thread.isAlive()) thread.start();
				}
			}
		} else {
			// 准备失败，发送场景出错时的消息
			service.failTask(task);
		}
	}
}
