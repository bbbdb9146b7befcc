/*
 * Runs an Android service that turns intents with a "flag" extra into download work: adding a
 * group of episodes, starting stored downloads, and pausing, resuming or deleting tasks. Each task
 * belongs to a group and moves from the overflow map to the queued map to the running map.
 * promoteQueuedTasks starts threads for a queued group up to maxTasksPerGroup, and while fewer
 * than maxConcurrentTasks groups are queued it moves overflow groups into the queue. Starting a
 * task picks a video source (a local M3U8 file, the preset play URL, or an HTTP request for the
 * task's first link) and hands the resulting URLs to PrepareDownloadTask. Status changes are
 * written to taskDb and reported through taskListener, and the stop, fail, pause and delete paths
 * end by calling promoteQueuedTasks so waiting work can start.
 */
package com.allebex.dongman.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.b.a.e_2;
import com.allebex.dongman.R;
import com.allebex.dongman.UILApplication;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.model.Episode;
import com.allebex.dongman.model.KeyValuePair;
import com.allebex.dongman.model.Option;
import com.allebex.dongman.ui.DownloadManagerActivity;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps three maps keyed by group id (the pid, which is also each task's getType()): runningTasks
 * maps a group to its own map of sort to DownloadThread, while queuedTasks and overflowTasks map a
 * group to sort to AnimeItem. Task status lives in getStatus(): 1 while started, 3 while waiting, 4
 * when paused, 0 after stop or failure. Tasks with status 5 are never set to paused, and status 2
 * or 5 tasks are never started from the queue.
 */
public class DownloadService extends Service {

	/**
	 * The service itself, used as the Context for preferences, storage paths, DownloadThread
	 * construction and notifications.
	 */
	Context context = this;
	/**
	 * 最大并发任务组个数
	 */
	private int maxConcurrentTasks = 2;
	/**
	 * 每个下载组最大并发任务个数
	 */
	private int maxTasksPerGroup = 2;
	
	/**
	 * Assigned in onCreate; every task and group status read or write in this class goes through
	 * it.
	 */
	DatabaseManager taskDb;
	
	long checkTime = 0;
	long lastUpdate = 0;
	int updateInterval = 1000;
	int networkTimeout = 5000;

	/**
	 * 记录超出最大并发任务个数的下载中的任务，以group 为单位记录此类任务
	 */
	private ConcurrentHashMap overflowTasks;
	/**
	 * 记录排队等待下载的任务，以group 为单位记录此类任务
	 */
	ConcurrentHashMap queuedTasks;
	/**
	 * 记录正在运行中的任务
	 */
	ConcurrentHashMap runningTasks;
	
	/**
	 * Set from the "videoUrl" extra on each startDownload command and kept afterwards, so it
	 * applies to every later startTask call while isPlayUrl is true, including tasks of other
	 * groups.
	 */
	private String videoUrl;
	private boolean isPlayUrl;
	
	Handler handler = new DownloadBroadcastHandler(this);
	
	/**
	 * Shared by every DownloadThread created here and by this class for queue, status and
	 * completion events.
	 */
	DownloadListener taskListener = new DownloadEventCallback(this);
	
	/**
	 * 启动一个新下载任务
	 * 
	 * @param task
	 */
	private void startTask(AnimeItem task) {
		// A null task is ignored.
		if (task == null)
			return;
		// Only tasks already marked 1 are started; promoteQueuedTasks and autoStartDownloads set
		// status 1 and register the thread before calling this.
		if (task.getStatus() != 1)
			return;

		// 先判断是否已有本地M3U8文件
		if (!TextUtils.isEmpty(task.getMupath())) {
			// A stored M3U8 path takes precedence over any network lookup, even when the file
			// turns out to be missing, which then fails the task.
			startFromLocalFile(task);
		} else {
			// 已设置videoUrl，根据播放页面链接发起下载
			if (isPlayUrl) {
				// With isPlayUrl set and a non-empty videoUrl, that single URL is wrapped in a
				// one-element list and sent straight to resolvePlayUrls, skipping the link
				// request; with isPlayUrl set but no URL, it falls back to requestVideoUrl.
				if (!TextUtils.isEmpty(videoUrl)) {
					List<String> playUrls = new ArrayList<String>();
					playUrls.add(videoUrl);
					resolvePlayUrls(playUrls, task);
				} else {
					this.requestVideoUrl(task);
				}
			} else {
				this.requestVideoUrl(task);
			}
		}
	}

	/**
	 * 下载M3u8文件
	 * 
	 * @param option
	 * @param task
	 */
	void downloadM3u8(Option option, AnimeItem task) {
		// A null option or an empty value stops the task with status 0; any other value is fetched
		// and the response goes to M3u8FileCallback for this task.
		if (option == null || (option != null && "".equals(option.getValue())))
			stopTask(task);
		else {
			Log.w("\u3010downloadService\u3011", "--\u5f00\u59cb\u8bf7\u6c42m3u8\u6587\u4ef6--");
			Log.w("\u3010downloadService\u3011m3u8\u5730\u5740", option.getValue());
			// The request runs through the HttpManager singleton; the result is handled only in
			// the callback.
			HttpManager.getInstance().get(option.getValue(), new M3u8FileCallback(this, task));
		}
	}

	/**
	 * 添加下载任务
	 * 
	 * @param title
	 * @param pid
	 */
	private void enqueueTasks(String title, int pid) {
		// 以下载任务组为单位排队
		if (runningTasks == null)
			runningTasks = new ConcurrentHashMap();
		// The maps are created lazily here as well as in onCreate, so this method does not depend
		// on them being present.
		if (overflowTasks == null)
			overflowTasks = new ConcurrentHashMap();
		if (queuedTasks == null)
			queuedTasks = new ConcurrentHashMap();
		// Admission rule: the group goes to the queued map if it is already queued, already
		// running, or fewer than maxConcurrentTasks groups are running. Example: with the limit 2
		// and groups 10 and 11 running, group 12 goes to overflow, while a second request for
		// group 10 goes to the queued map.
		if (queuedTasks.containsKey(pid) || runningTasks.containsKey(pid)
				|| runningTasks.size() < maxConcurrentTasks) {
			// 如果排队队列中已包含该group，加入到当前队列，否则加入到超出队列
			ConcurrentHashMap tasks = (ConcurrentHashMap) queuedTasks.get(pid);
			if (tasks == null) {
				tasks = new ConcurrentHashMap();
				queuedTasks.put(pid, tasks);
			}
			// Every task of the group is loaded from the database, whatever its status, and keyed
			// by sort, so a repeated call overwrites entries instead of adding duplicates.
			List<AnimeItem> list = taskDb.getDownloadTasksByPid(pid);
			for (AnimeItem item : list) {
				tasks.put(item.getSort(), item);
				// Tasks with status 4 or 8 become waiting (3) both in memory and in the database;
				// other statuses are kept, so promoteQueuedTasks later skips 2 and 5.
				if (item.getStatus() == 4 || item.getStatus() == 8) {
					item.setStatus(3);
					taskDb.updateDownloadTaskStatus(item.getSort(), 3);
					tasks.put(item.getSort(), item);
				}
				// Removes any cached per-task state for this sort before the task is queued again.
				if (DownloadCache.states.containsKey(item.getSort())) {
					DownloadCache.states.remove(item.getSort());
				}
			}
		} else {
			ConcurrentHashMap tasks = (ConcurrentHashMap) overflowTasks
					.get(pid);
			if (tasks == null) {
				tasks = new ConcurrentHashMap();
				overflowTasks.put(pid, tasks);
			}
			List<AnimeItem> list = taskDb.getDownloadTasksByPid(pid);
			for (AnimeItem item : list) {
				tasks.put(item.getSort(), item);
				if (item.getStatus() == 4 || item.getStatus() == 8) {
					item.setStatus(3);
					taskDb.updateDownloadTaskStatus(item.getSort(), 3);
					// Only the overflow branch also sets the group record to 3.
					taskDb.updateDownloadInfoStatus(pid, 3);
					tasks.put(item.getSort(), item);
				}
				if (DownloadCache.states.containsKey(item.getSort())) {
					DownloadCache.states.remove(item.getSort());
				}
			}
		}
		// Starting work comes before the change notice, so listeners see the tasks that were just
		// started.
		this.promoteQueuedTasks(pid);
		taskListener.onQueueChanged();
	}

	/**
	 * Removes the task from its running group, writes status 0, sets the group status from
	 * getMinDownloadStatus, notifies through onStart, promotes the group's queue and may show a
	 * storage toast; the body matches stopTask step for step.
	 */
	final void failTask(AnimeItem task) {
		if (runningTasks != null && runningTasks.containsKey(task.getType())) {
			ConcurrentHashMap tasks = (ConcurrentHashMap) runningTasks
					.get(task.getType());
			if (tasks != null && tasks.containsKey(task.getSort())) {
				tasks.remove(task.getSort());
				// The group leaves both maps only when its running map is empty and its queued map
				// exists and is empty; if the group has no queued entry at all, the empty running
				// map is kept.
				if (tasks.isEmpty() && queuedTasks != null
						&& queuedTasks.containsKey(task.getType())
						&& ((ConcurrentHashMap) queuedTasks.get(task.getType()))
								.isEmpty()) {
					// 任务列表已空，从队列中移除
					queuedTasks.remove(task.getType());
					runningTasks.remove(task.getType());
				}
			}
		}
		// 更新数据库
		task.setStatus(0);
		taskDb.updateDownloadTaskStatus(task.getSort(), 0);

		// 重新计算并更新下载组状态
		int n = taskDb.getMinDownloadStatus(task.getType());
		// The group record takes the value getMinDownloadStatus returns for the group, so one task
		// changing to 0 can change the group's stored status.
		taskDb.updateDownloadInfoStatus(task.getType(), n);
        
		// 发送下载失败信息
		taskListener.onStart(task);
		// 下载下一任务
		this.promoteQueuedTasks(task.getType());
		
		// A non-zero "offlinePath" setting together with an empty getSdCardPath result shows a
		// toast after the task has already been marked failed.
		if (context.getSharedPreferences("settingPrefs", Context.MODE_PRIVATE).getInt("offlinePath", 0) != 0) {
			// 储存在外置SD卡时，依然未找到外置SD卡
			if (TextUtils.isEmpty(StorageUtils.getSdCardPath())) {
				AppUtils.showToast(DownloadService.this, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u672a\u627e\u5230\u5916\u7f6eSD\u5361");
			}
		}
	}

	/**
	 * 从本地M3U8文件恢复下载任务
	 * @param task
	 */
	private void startFromLocalFile(AnimeItem task) {
		if (!TextUtils.isEmpty(task.getMupath())) {
			File file = new File(task.getMupath());
			// A path that is set but points to no existing file fails the task the same way as an
			// empty path.
			if (file != null && file.exists()) {
				startDownload(task);
			} else {
				failTask(task);
			}
		} else {
			failTask(task);
		}
	}
	
	/**
	 * 下载完本地M3U8文件后，读取其中列出的分段地址并准备下载
	 * @param task
	 */
	void startDownload(AnimeItem task) {
		try {
			// Reads the whole M3U8 file, extracts its URLs with parseUrlsFromString and hands them
			// to resolvePlayUrls; a read error fails the task.
			resolvePlayUrls(AppUtils.parseUrlsFromString(StorageUtils.readFile(new File(task.getMupath()))), task);
		} catch (IOException e) {
			e.printStackTrace();
			failTask(task);
		}
	}

	/**
	 * 解析播放页面地址并准备下载
	 * 
	 * @param playUrls
	 * @param task
	 */
	void resolvePlayUrls(List<String> playUrls, AnimeItem task) {
		// A new PrepareDownloadTask is built for each call with this service, the URL list and the
		// task.
		PrepareDownloadTask pdTask = new PrepareDownloadTask(this, playUrls, task);
		pdTask.execute();
	}
	
	/**
	 * 请求视频播放页面地址
	 * 
	 * @param task
	 */
	private void requestVideoUrl(AnimeItem task) {
		// Links are parsed from the task's play key and only the first pair is used. Its value
		// is requested and its key is passed on as the platform.
		List<KeyValuePair> linkPairs = AppUtils.parseVideoLinks(task.getPlaykey());
		// A missing or empty link list stops the task with status 0 and never reaches the network.
		if (linkPairs == null || linkPairs.size() == 0) {
			stopTask(task);
		} else {
			KeyValuePair pair = linkPairs.get(0);
			String url = pair.getValue();
			String platform = pair.getKey();
			// An empty URL in the first pair also stops the task; later pairs are never tried.
			if (TextUtils.isEmpty(url)) {
				stopTask(task);
			} else {
				e_2 httpClient = ((UILApplication) getApplication()).getHttpClient();
				httpClient.a(10000L);
				// The response is handled by VideoUrlCallback, which receives the task and the
				// platform key from the first pair.
				httpClient.a(com.b.a.d.b.d.GET, url, new VideoUrlCallback(this, task, platform));
			}
		}
	}

	/**
	 * Same cleanup and promotion sequence as failTask, and it also ends with the listener's
	 * onStart call and the storage toast check.
	 */
	final void stopTask(AnimeItem task) {
		if (runningTasks != null && runningTasks.containsKey(task.getType())) {
			ConcurrentHashMap tasks = (ConcurrentHashMap) runningTasks
					.get(task.getType());
			if (tasks != null && tasks.containsKey(task.getSort())) {
				tasks.remove(task.getSort());
				if (tasks.isEmpty() && queuedTasks != null
						&& queuedTasks.containsKey(task.getType())
						&& ((ConcurrentHashMap) queuedTasks.get(task.getType()))
								.isEmpty()) {
					// 任务列表已空，从队列中移除
					queuedTasks.remove(task.getType());
					runningTasks.remove(task.getType());
				}
			}
		}
		// 更新数据库
		task.setStatus(0);
		taskDb.updateDownloadTaskStatus(task.getSort(), 0);

		// 重新计算并更新下载组状态
		int n = taskDb.getMinDownloadStatus(task.getType());
		taskDb.updateDownloadInfoStatus(task.getType(), n);

		// 发送消息
		taskListener.onStart(task);
		// 下载下一任务
		this.promoteQueuedTasks(task.getType());
		
		if (context.getSharedPreferences("settingPrefs", Context.MODE_PRIVATE).getInt("offlinePath", 0) != 0) {
			// 储存在外置SD卡时，依然未找到外置SD卡
			if (TextUtils.isEmpty(StorageUtils.getSdCardPath())) {
				AppUtils.showToast(DownloadService.this, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u672a\u627e\u5230\u5916\u7f6eSD\u5361");
			}
		}
	}
	
	/**
	 * 暂停某一任务
	 * 
	 * @param task
	 */
	private void pauseTask(AnimeItem task) {
		// Every branch that finds no running thread writes status 4 to the database unless the
		// task's status is 5; no branch writes the group status.
		if (runningTasks != null && runningTasks.containsKey(task.getType())) {
			ConcurrentHashMap tasks = (ConcurrentHashMap) runningTasks
					.get(task.getType());
			if (tasks != null && tasks.containsKey(task.getSort())) {
				DownloadThread downloadTask = (DownloadThread) tasks.get(task
						.getSort());
				if (downloadTask != null) {
					// A thread that has not finished is asked to pause. A finished one only gets
					// database status 4. The in-memory status is never changed here.
					if (!downloadTask.isFinished()) {
						downloadTask.pause();
					} else {
						// 下载线程已结束，转为暂停状态
						if (task.getStatus() != 5) {
							taskDb.updateDownloadTaskStatus(task.getSort(), 4);
						}
					}
					// The task is then in none of the three maps, so promoteQueuedTasks will not
					// restart it; resumeTask is what puts it back into a queue.
					tasks.remove(task.getSort());
					if (tasks.isEmpty() && queuedTasks != null
							&& queuedTasks.containsKey(task.getType())
							&& ((ConcurrentHashMap) queuedTasks.get(task
									.getType())).isEmpty()) {
						// 任务列表已空，从队列中移除
						queuedTasks.remove(task.getType());
						runningTasks.remove(task.getType());
					}
				} else {
					// 如果runningTasks 中的该任务项为空，说明未下载排队等待，转为暂停状态
					if (task.getStatus() != 5) {
						taskDb.updateDownloadTaskStatus(task.getSort(), 4);
					}
				}
			} else {
				// 如果runningTasks 中没有该任务项，说明未下载排队等待
				if (task.getStatus() != 5) {
					taskDb.updateDownloadTaskStatus(task.getSort(), 4);
				}
			}
		} else {
			// 如果runningTasks 中没有该任务项，说明未下载排队等待
			if (task.getStatus() != 5) {
				taskDb.updateDownloadTaskStatus(task.getSort(), 4);
			}
		}
		// 下载下一任务
		this.promoteQueuedTasks(task.getType());
		// 发送消息
		taskListener.onStart(task);
	}
	
	/**
	 * 删除组下的任务项，执行完毕后继续循环队列
	 * 
	 * @param deleteTasks
	 * @param isDeleteAll
	 * @param type
	 */
	private void deleteTasks(List<AnimeItem> deleteTasks, boolean isDeleteAll, int type) {
		// Task ids are collected as strings for the single deleteDownloads call after the loop.
		List<String> sorts = new ArrayList<String>();
		String[] taskIds = new String[deleteTasks.size()];
		for (AnimeItem task : deleteTasks) {
			sorts.add(String.valueOf(task.getSort()));
			// 先停止，再删除下载记录，如果全部删除，同时删除下载组记录
			if (runningTasks != null
					&& runningTasks.containsKey(task.getType())) {
				ConcurrentHashMap tasks = (ConcurrentHashMap) runningTasks
						.get(type);
				DownloadThread downloadTask = (DownloadThread) tasks.get(task
						.getSort());

				// A task with a thread is paused or, if its thread has finished, set to 4; its
				// running entry is removed and an empty group is dropped under the same rule as
				// stopTask.
				if (downloadTask != null) {
					if (!downloadTask.isFinished()) {
						// 停止下载
						downloadTask.pause();
					} else {
						// 下载线程已结束，标记状态为4
						task.setStatus(4);
						taskDb.updateDownloadTaskStatus(task.getSort(), 4);
					}
					tasks.remove(task.getSort());
					if (tasks.isEmpty() && queuedTasks != null
							&& queuedTasks.containsKey(task.getType())
							&& ((ConcurrentHashMap) queuedTasks.get(task
									.getType())).isEmpty()) {
						// 任务列表已空，从队列中移除
						queuedTasks.remove(task.getType());
						runningTasks.remove(task.getType());
					}
				} else {
					// 没有对应的下载线程，标记状态为4
					task.setStatus(4);
					taskDb.updateDownloadTaskStatus(task.getSort(), 4);
				}
			}

			// 从排队列表中移除
			ConcurrentHashMap tasks = (ConcurrentHashMap) overflowTasks
					.get(type);
			if (tasks != null && tasks.containsKey(task.getSort())) {
				tasks.remove(task.getSort());
			}
			tasks = (ConcurrentHashMap) queuedTasks.get(type);
			if (tasks != null && tasks.containsKey(task.getSort())) {
				tasks.remove(task.getSort());
			}
			// 重置块下载状态
			if (DownloadCache.states.containsKey(task.getSort())) {
				// Cached entries are reset to zero rather than removed, so anything reading them
				// by sort still finds a value.
				DownloadCache.states.put(task.getSort(), 0l);
			}
			// 重置块下载文件大小
			if (DownloadCache.speedTexts.containsKey(task.getSort())) {
				// The speed text is reset to formatSpeed(0.0) for any sort that already had one.
				DownloadCache.speedTexts.put(task.getSort(),
						AppUtils.formatSpeed(0.0));
			}
		}
		taskIds = sorts.toArray(new String[sorts.size()]);
		// One database call deletes all the listed tasks; isDeleteAll is passed through and also
		// decides below whether the whole group directory or only each task's directory is
		// cleared.
		boolean result = DatabaseManager.getInstance(getApplicationContext()).deleteDownloads(taskIds, isDeleteAll);
		// 删除SD卡中的文件
		if (result) {
			// Files are cleared only after a successful database delete, and only while external
			// storage is mounted.
			if (isDeleteAll) {
				// 删除整组
				if (overflowTasks != null && overflowTasks.containsKey(type)) {
					overflowTasks.remove(type);
				}
				if (queuedTasks != null && queuedTasks.containsKey(type)) {
					queuedTasks.remove(type);
				}
				// 删除本地文件
				String sdState = Environment.getExternalStorageState();
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					File dirFile2 = context.getExternalFilesDir("/download");
					// Group files live in a directory named by the group id under the app's
					// external "download" directory, e.g. group 42 uses download/42.
					File sdDir = new File(dirFile2, String.valueOf(type));
					if (sdDir != null && sdDir.exists()) {
						StorageUtils.clearDirectory(sdDir.getAbsolutePath());
					}
					
					// 同时删除外置SD卡中的文件
					String path = StorageUtils.getSdCardPath();
					if (!TextUtils.isEmpty(path)) {
						StringBuilder builder = new StringBuilder();
						// Builds the same Android/data/<package>/files/download layout under the
						// removable card path, so files stored there are cleared too.
						builder.append(path).append("/Android/data/").append(context.getPackageName()).append("/files/").append(File.separator).append("/download");
						File dirFile = new File(builder.toString());
						sdDir = new File(dirFile, String.valueOf(type));
						if (sdDir != null && sdDir.exists()) {
							StorageUtils.clearDirectory(sdDir.getAbsolutePath());
						}
					}
				}
			} else {
				// 删除本地文件
				for (String sort : taskIds) {
					String sdState = Environment.getExternalStorageState();
					if (sdState.equals(Environment.MEDIA_MOUNTED)) {
						File dirFile2 = context.getExternalFilesDir("/download");
						// Per-task deletion clears only the group/sort subdirectory, e.g.
						// download/42/1007 for task 1007 of group 42.
						File sdDir = new File(dirFile2, String.valueOf(type) + "/" + sort);
						if (sdDir != null && sdDir.exists()) {
							StorageUtils.clearDirectory(sdDir.getAbsolutePath());
						}
						
						// 同时删除外置SD卡中的文件
						String path = StorageUtils.getSdCardPath();
						if (!TextUtils.isEmpty(path)) {
							StringBuilder builder = new StringBuilder();
							builder.append(path).append("/Android/data/").append(context.getPackageName()).append("/files/").append(File.separator).append("/download");
							File dirFile = new File(builder.toString());
							sdDir = new File(dirFile, String.valueOf(type) + "/" + sort);
							if (sdDir != null && sdDir.exists()) {
								StorageUtils.clearDirectory(sdDir.getAbsolutePath());
							}
						}
					}
				}
			}
		}
		// The listener gets the database result whether or not the delete succeeded, and the queue
		// is advanced in both cases.
		taskListener.onQueueFinished(result);
		// 下载下一任务
		this.promoteQueuedTasks(type);
	}

	/**
	 * 全部删除，执行完毕后继续循环队列
	 * 
	 * @param pids
	 */
	private void deleteAllPids(String[] pids) {
		// All tasks of all given groups are loaded in one query before any map or file is touched.
		List<AnimeItem> list = taskDb.getDownloadTasksByPids(pids);
		for (AnimeItem task : list) {
			int sort = task.getSort();
			// 先停止，再删除下载记录
			if (runningTasks != null
					&& runningTasks.containsKey(task.getType())) {
				ConcurrentHashMap tasks = (ConcurrentHashMap) runningTasks
						.get(task.getType());
				DownloadThread downloadTask = (DownloadThread) tasks.get(task
						.getSort());

				if (downloadTask != null) {
					if (!downloadTask.isFinished()) {
						// 停止下载
						downloadTask.pause();
					} else {
						// 下载线程已结束，标记状态为4
						task.setStatus(4);
						taskDb.updateDownloadTaskStatus(task.getSort(), 4);
					}
					// Only the task's running entry is removed here; whole groups leave the maps
					// further down, and only when the database delete succeeds.
					tasks.remove(sort);
				} else {
					// 没有对应的下载线程，标记状态为4
					task.setStatus(4);
					taskDb.updateDownloadTaskStatus(task.getSort(), 4);
				}
			}

			// 从排队列表中移除
			ConcurrentHashMap tasks = (ConcurrentHashMap) overflowTasks
					.get(task.getType());
			if (tasks != null && tasks.containsKey(task.getSort())) {
				tasks.remove(task.getSort());
			}
			// 从块下载状态中删除
			if (DownloadCache.states.containsKey(task.getSort())) {
				DownloadCache.states.remove(task.getSort());
			}
			if (DownloadCache.states.containsKey(task.getSort())) {
				DownloadCache.states.put(task.getSort(), 0l);
			}
			// 重置块下载文件大小
			if (DownloadCache.speedTexts.containsKey(task.getSort())) {
				DownloadCache.speedTexts.put(task.getSort(),
						AppUtils.formatSpeed(0.0));
			}
		}
		
		// All records of the given groups are deleted in one call; its result gates map cleanup
		// and file deletion.
		boolean result = DatabaseManager.getInstance(getApplicationContext()).deleteDownloadTasksByPids(pids);
		if (result) {
			for (int i = 0; i < pids.length; i++) {
				// 删除pid对应的组，即overflowTasks 、queuedTasks 、runningTasks 中该pid 的记录
				if (overflowTasks != null
						&& overflowTasks.containsKey(Integer.valueOf(pids[i]))) {
					overflowTasks.remove(Integer.valueOf(pids[i]));
				}
				if (queuedTasks != null
						&& queuedTasks.containsKey(Integer.valueOf(pids[i]))) {
					queuedTasks.remove(Integer.valueOf(pids[i]));
				}
				if (runningTasks != null
						&& runningTasks.containsKey(Integer.valueOf(pids[i]))) {
					runningTasks.remove(Integer.valueOf(pids[i]));
				}

				// 删除本地文件
				String sdState = Environment.getExternalStorageState();
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					File dirFile2 = context.getExternalFilesDir("/download");
					File sdDir = new File(dirFile2, String.valueOf(pids[i]));
					if (sdDir != null && sdDir.exists()) {
						StorageUtils.clearDirectory(sdDir.getAbsolutePath());
					}
					
					// 同时删除外置SD卡中的文件
					String path = StorageUtils.getSdCardPath();
					if (!TextUtils.isEmpty(path)) {
						StringBuilder builder = new StringBuilder();
						builder.append(path).append("/Android/data/").append(context.getPackageName()).append("/files/").append(File.separator).append("/download");
						File dirFile = new File(builder.toString());
						sdDir = new File(dirFile, String.valueOf(pids[i]));
						if (sdDir != null && sdDir.exists()) {
							StorageUtils.clearDirectory(sdDir.getAbsolutePath());
						}
					}
				}
			}
		}
		taskListener.onQueueFinished(result);
		// 下载下一任务
		this.promoteQueuedTasks(0);
	}
	
	/**
	 * 全部暂停
	 */
	private void pauseAll(int type) {
		// Every task of the group is loaded, so tasks that are already finished or failed also get
		// status 4 unless their status is 5.
		List<AnimeItem> list = taskDb.getDownloadTasksByPid(type);
		for (AnimeItem task : list) {
			if (runningTasks != null
					&& runningTasks.containsKey(task.getType())) {
				ConcurrentHashMap tasks = (ConcurrentHashMap) runningTasks
						.get(task.getType());
				if (tasks != null && tasks.containsKey(task.getSort())) {
					DownloadThread downloadTask = (DownloadThread) tasks.get(task
							.getSort());
					if (downloadTask != null) {
						// Unlike pauseTask, pause is requested even on a finished thread.
						downloadTask.pause();
					} else {
						// 如果runningTasks 中的该任务项为空，说明未下载排队等待，转为暂停状态
						if (task.getStatus() != 5) {
							taskDb.updateDownloadTaskStatus(task.getSort(), 4);
						}
					}
				} else {
					// 如果runningTasks 中的该任务项为空，说明未下载排队等待，转为暂停状态
					if (task.getStatus() != 5) {
						taskDb.updateDownloadTaskStatus(task.getSort(), 4);
					}
				}
			} else {
				// 如果runningTasks 中的该任务项为空，说明未下载排队等待，转为暂停状态
				if (task.getStatus() != 5) {
					taskDb.updateDownloadTaskStatus(task.getSort(), 4);
				}
			}
			// 置下载组状态为已暂停状态
			taskDb.updateDownloadInfoStatus(task.getType(), 4);
		}
		// 从queuedTasks 、runningTasks 中移除该组
		if (queuedTasks != null && queuedTasks.containsKey(type)) {
			queuedTasks.remove(type);
		}
		if (runningTasks != null && runningTasks.containsKey(type)) {
			runningTasks.remove(type);
		}
		// 下载下一任务
		this.promoteQueuedTasks(type);
		// 发送消息
		taskListener.onStatusChanged(type);
	}
	
	/**
	 * 恢复某一任务
	 * 
	 * @param task
	 */
	private void resumeTask(AnimeItem task) {
		// The maps are created lazily, as in enqueueTasks.
		if (runningTasks == null)
			runningTasks = new ConcurrentHashMap();
		if (overflowTasks == null)
			overflowTasks = new ConcurrentHashMap();
		if (queuedTasks == null)
			queuedTasks = new ConcurrentHashMap();
		// Uses the same admission rule as enqueueTasks, but only for this one task. Only the
		// database status becomes 3. The group status and the in-memory status are left as they
		// are.
		if (queuedTasks.containsKey(task.getType())
				|| runningTasks.containsKey(task.getType())
				|| runningTasks.size() < maxConcurrentTasks) {
			// 如果排队队列中已包含此任务，或者当前正在下载数在设定范围之内，加入到排队队列，否则加入到超出队列
			ConcurrentHashMap tasks = (ConcurrentHashMap) queuedTasks
					.get(task.getType());
			if (tasks == null) {
				tasks = new ConcurrentHashMap();
				queuedTasks.put(task.getType(), tasks);
			}
			// Keyed by sort, so resuming a task that is already queued replaces its entry instead
			// of adding a second one.
			tasks.put(task.getSort(), task);
		} else {
			ConcurrentHashMap tasks = (ConcurrentHashMap) overflowTasks
					.get(task.getType());
			if (tasks == null) {
				tasks = new ConcurrentHashMap();
				overflowTasks.put(task.getType(), tasks);
			}
			tasks.put(task.getSort(), task);
		}
		// 修改任务状态，置为3，表示排队等待
		// 不修改下载组状态
		taskDb.updateDownloadTaskStatus(task.getSort(), 3);
		// 下载下一任务
		this.promoteQueuedTasks(task.getType());
		// 发送消息
		taskListener.onQueueChanged();
	}
	
	/**
	 * 读取并设置下载任务组，并根据各任务组下任务状态适当启动下载
	 */
	public void autoStartDownloads() {
		// Runs only when no group is running; otherwise it does nothing, so a repeated
		// autoStartDownload command cannot start groups twice.
		if (runningTasks.size() == 0) {
			// 当前未执行下载，启动本地任务
			int[] temp = new int[] { 2, 0, 3, 1 };
			List<Episode> episodes = taskDb.getDownloadInfosByStatus(temp);
			if (episodes != null) {
				for (Episode episode : episodes) {
					// 获取任务组下指定状态的任务
					List<AnimeItem> items = taskDb.getDownloadTasksByStatus(episode.getVid(), temp);
					// Groups fill the running map in the order the database returns them. Example:
					// with the limit 2 and three stored groups, the first two run and the third
					// goes to overflow.
					if (runningTasks.size() < maxConcurrentTasks) {
						// 如果当前正在运行的任务组数在最大运行数范围内，则该组为运行组，否则该组为超出组
						ConcurrentHashMap tasks = new ConcurrentHashMap();
						runningTasks.put(episode.getVid(), tasks);
						// 组内未满时直接下载，否则加入排队队列
						for (AnimeItem item : items) {
							// Within a running group the first maxTasksPerGroup tasks start at
							// once and the rest wait. Example: five tasks with the limit 2 give
							// two threads and three queued entries.
							if (tasks.size() < maxTasksPerGroup) {
								DownloadThread thread = new DownloadThread(item, context, taskListener);
								// The thread is registered and the status set to 1 before
								// startTask, because startTask ignores any task whose status is
								// not 1.
								tasks.put(item.getSort(), thread);
								item.setStatus(1);
								taskDb.updateDownloadTaskStatus(item.getSort(), 1);
								// 发送消息
								taskListener.onQueueChanged();
								// 开始下载
								startTask(item);
							} else {
								item.setStatus(3);
								taskDb.updateDownloadTaskStatus(item.getSort(), 3);
								// 如果排队队列中没有则加入到排队队列中
								ConcurrentHashMap tasks2 = (ConcurrentHashMap) queuedTasks
										.get(episode.getVid());
								if (tasks2 == null) {
									tasks2 = new ConcurrentHashMap();
									// The queued map is stored under the task's type, which
									// addDownloadTasks sets to the group's pid, while the lookup
									// above uses the group's vid.
									queuedTasks.put(item.getType(), tasks2);
								}
								tasks2.put(item.getSort(), item);
							}
						}
					} else {
						ConcurrentHashMap tasks = (ConcurrentHashMap) overflowTasks
								.get(episode.getVid());
						if (tasks == null) {
							tasks = new ConcurrentHashMap();
							overflowTasks.put(episode.getVid(), tasks);
						}
						// 所有超过最大并发任务的任务项全部加入到超出队列
						for (AnimeItem item : items) {
							item.setStatus(3);
							taskDb.updateDownloadTaskStatus(item.getSort(), 3);
							// Overflow groups are marked 3 in the database, once for each task.
							taskDb.updateDownloadInfoStatus(item.getType(), 3);
							tasks.put(item.getSort(), item);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 启动排队队列中指定组的任务；该组不在排队队列中时，将超出队列中的组移入排队队列并启动
	 * 
	 * @param type
	 */
	public void promoteQueuedTasks(int type) {
		if (queuedTasks != null && queuedTasks.containsKey(type)) {
			// 如果排队队列中有任务项，则开始下载
			ConcurrentHashMap tasks = (ConcurrentHashMap) queuedTasks
					.get(type);
			// Creating the running map here is what moves a queued group into runningTasks.
			ConcurrentHashMap activeTasks = (ConcurrentHashMap) runningTasks
					.get(type);
			if (activeTasks == null) {
				activeTasks = new ConcurrentHashMap();
				runningTasks.put(type, activeTasks);
			}
			// Iteration over a ConcurrentHashMap key set is weakly consistent, so removing the
			// current key inside the loop does not throw ConcurrentModificationException.
			for (Iterator localIterator = tasks.keySet().iterator(); localIterator
					.hasNext();) {
				int key = ((Integer) localIterator.next()).intValue();
				// Stops once the group has maxTasksPerGroup threads. Example: with the limit 2 and
				// one thread already running, one more task starts and the loop ends.
				if (activeTasks.size() >= maxTasksPerGroup)
					break;
				AnimeItem task = (AnimeItem) tasks.get(key);
				// Tasks with status 5 or 2 stay in the queued map and are never started from here.
				if (task.getStatus() != 5) {
					if (task.getStatus() != 2) {
						DownloadThread thread = new DownloadThread(task, context, taskListener);
						// The thread is registered and the task leaves the queued map before
						// startTask runs, so a failing start that calls stopTask finds it in the
						// running map.
						activeTasks.put(key, thread);
						tasks.remove(key);
						task.setStatus(1);
						taskDb.updateDownloadTaskStatus(task.getSort(), 1);
						this.startTask(task);
					}
				}
			}
			// 发送消息
			taskListener.onQueueChanged();
		} else if (overflowTasks != null && overflowTasks.size() > 0) {
			// 当前排队队列为空，循环超出队列
			for (Iterator localIterator = overflowTasks.keySet().iterator(); localIterator
					.hasNext();) {
				int key = ((Integer) localIterator.next()).intValue();
				// Groups move only while fewer than maxConcurrentTasks groups are queued. A moved
				// group keeps its queued entry after its tasks start, so it still counts toward
				// the limit.
				if (queuedTasks.size() < maxConcurrentTasks) {
					ConcurrentHashMap tasks = (ConcurrentHashMap) overflowTasks
							.get(key);
					if (tasks != null && !tasks.isEmpty()) {
						queuedTasks.put(key, tasks);
					}
					// An overflow group is removed even when its map was empty and so was never
					// queued.
					overflowTasks.remove(key);
					// Recursion starts the moved group's first tasks right away.
					promoteQueuedTasks(key);
				}
			}
		}
	}
	
	/**
	 * 添加下载任务组
	 * 
	 * @param pid
	 * @param title
	 * @param cover
	 * @param list
	 * @param isFromUser
	 */
	public void addDownloadTasks(int pid, final String title, final String cover, final List list, boolean isFromUser) {
		// List elements are read as Comment objects; an existing group's record gets the number of
		// items not already stored.
		boolean existed = taskDb.hasDownloadInfo(pid);
		if (existed) {
			int count = 0;
			// 已存在该下载组，统计未添加过的任务
			for (Object obj : list) {
				if (!taskDb.hasDownloadTask(((Comment)obj).getPosition())) {
					count++;
				}
			}
			// 更新已存在的下载组
			taskDb.updateDownloadInfoProgress(pid, count, 3);
		} else {
			// Episode fields carry group data here: vid is the pid, itemCount and total are
			// the item count, and litpic is the cover.
			Episode episode = new Episode();
			episode.setVid(pid);
			episode.setItemCount(list.size());
			episode.setLitpic(cover);
			episode.setPos(0);
			episode.setStatus(3);
			episode.setTitle(title);
			episode.setTotal(list.size());
			taskDb.insertDownloadInfo(episode);
		}
		// 仅添加此前未被添加过的项目
		for (Object obj : list) {
			// Items whose position is already stored as a task are skipped, so adding the same
			// playlist twice creates no duplicate tasks.
			if (!taskDb.hasDownloadTask(((Comment)obj).getPosition())) {
				AnimeItem task = new AnimeItem();
				// The Comment fields map onto the task: position becomes the task id (sort),
				// avatar becomes the link source read by requestVideoUrl, and name becomes the
				// task name.
				task.setSort(((Comment)obj).getPosition());
				task.setType(pid);
				task.setTitle(title);
				task.setPlaykey(((Comment)obj).getAvatar());
				task.setName(((Comment)obj).getName());
				task.setStatus(3);
				taskDb.insertDownloadTask(task);
				// 该组既未运行也未排队时，加入超出队列
				if (!runningTasks.containsKey(pid)
						&& !queuedTasks.containsKey(pid)) {
					ConcurrentHashMap tasks = (ConcurrentHashMap) overflowTasks
							.get(pid);
					if (tasks == null) {
						tasks = new ConcurrentHashMap();
						overflowTasks.put(pid, tasks);
					}
					tasks.put(((Comment)obj).getPosition(), task);
					overflowTasks.put(pid, tasks);
				} else {
					ConcurrentHashMap tasks = (ConcurrentHashMap) queuedTasks
							.get(pid);
					if (tasks == null) {
						tasks = new ConcurrentHashMap();
						queuedTasks.put(pid, tasks);
					}
					tasks.put(((Comment)obj).getPosition(), task);
				}
			}
		}

		// Only user-added groups produce a notice; the old one is cancelled first so the new text
		// is shown.
		if (isFromUser) {
			// 如果是用户手工添加的下载任务，提示已添加信息
			cancelNotification();
			showNotification("\u300a" + title + "\u300b" + " \u5df2\u6dfb\u52a0\u8fdb\u4e0b\u8f7d\u5217\u8868");
		}
		// 启动下载队列
		this.promoteQueuedTasks(pid);
	}

	/**
	 * Posts a notification that clears itself when tapped, flashes a blue light for 5000 ms and
	 * opens DownloadManagerActivity.
	 */
	public void showNotification(String text) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification(R.drawable.ic_launcher, "\u8349\u72d0\u52a8\u753b\u4e0b\u8f7d\u4efb\u52a1", System.currentTimeMillis());
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.flags |= Notification.FLAG_SHOW_LIGHTS;
		n.defaults = Notification.DEFAULT_LIGHTS;
		n.ledARGB = Color.BLUE;
		n.ledOnMS = 5000; 
		Intent mIntent = new Intent(context, DownloadManagerActivity.class);
		// 设置事件内容
		PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, mIntent, 0);
		n.setLatestEventInfo(context, "\u8349\u72d0\u52a8\u753b\u4e0b\u8f7d\u4efb\u52a1", text, mPendingIntent);
		// Id 0 is always used, so each call replaces the previous notice and cancelNotification
		// removes it.
		manager.notify(0, n);
	}

	public void cancelNotification() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service is driven only through onStartCommand intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The maps and the database handle are set up here; autoStartDownloads and
		// addDownloadTasks use runningTasks without a null check.
		overflowTasks = new ConcurrentHashMap();
		queuedTasks = new ConcurrentHashMap();
		runningTasks = new ConcurrentHashMap();
		taskDb = DatabaseManager.getInstance(context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// An intent that is null or has no "flag" extra does nothing beyond the base call.
		if (intent != null && intent.hasExtra("flag")) {
			String flag = intent.getStringExtra("flag");
			if (flag.equals("autoStartDownload")) {
				// 自动开启下载
				this.autoStartDownloads();
			} else if (flag.equals("startDownload")) {
				// 第一次下载
				List list = (List) intent
						.getSerializableExtra("playlist");
				String title = intent.getStringExtra("title");
				// A missing "pid" becomes 0 and is passed on unchecked to addDownloadTasks.
				int pid = intent.getIntExtra("pid", 0);
				String cover = intent.getStringExtra("litpic");
				videoUrl = intent.getStringExtra("videoUrl");
				// Both values overwrite service-wide fields, so they also affect tasks started
				// later from other groups.
				isPlayUrl = intent.getBooleanExtra("isPlayUrl", false);
				this.addDownloadTasks(pid, title, cover, list, true);
			} else if (flag.equals("flagPause")) {
				// 暂停某个任务
				pauseTask((AnimeItem) intent
						.getSerializableExtra("downloadTask"));
			} else if (flag.equals("flagPauseAll")) {
				int pid = intent.getIntExtra("pid", 0);
				// A missing or non-positive pid is ignored here and in the downloadAll branch.
				if (pid > 0) {
					pauseAll(pid);
				}
			} else if (flag.equals("flagResume")) {
				// 恢复某个任务
				resumeTask((AnimeItem) intent
						.getSerializableExtra("downloadTask"));
			} else if (flag.equals("downloadAll")) {
				int pid = intent.getIntExtra("pid", 0);
				String title = intent.getStringExtra("title");
				if (pid > 0) {
					// 全部下载
					this.enqueueTasks(title, pid);
				}
			} else if (flag.equals("delete")) {
				List deleteTasks = (List) intent
						.getSerializableExtra("deleteTasks");
				boolean isDeleteAll = intent.getBooleanExtra("isDeleteAll", false);
				int pid = intent.getIntExtra("pid", 0);
				// A missing "pid" gives 0, which deleteTasks then uses as the group for map
				// lookups and directory names.
				this.deleteTasks(deleteTasks, isDeleteAll, pid);
			} else if (flag.equals("deleteAll")) {
				this.deleteAllPids(intent.getStringArrayExtra("pids"));
			}
		}
		// The base Service implementation picks the restart mode; if the service is restarted with
		// a null intent, the guard above ignores it.
		return super.onStartCommand(intent, flags, startId);
	}
	
}
