/*
 * Receives download listener events and answers each with a message to service.handler. Code 11
 * covers queue, status, speed, start, error and failure changes; code 5 marks completion, code 6
 * carries the finished flag, and code 12 is throttled progress. Completion, error and failure also
 * remove the task's thread from service.runningTasks, which maps a type to a ConcurrentHashMap of
 * sort to DownloadThread. A type is dropped from both runningTasks and queuedTasks once both of
 * its maps are empty. Completion, and errors that are not retried, then call promoteQueuedTasks
 * for the type.
 */
package com.allebex.dongman.download;

import android.os.Message;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.util.AppUtils;

import java.util.concurrent.ConcurrentHashMap;

class DownloadEventCallback implements DownloadListener {

	final DownloadService service;

	DownloadEventCallback(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onQueueChanged() {
		Message message = new Message();
		message.what = 11;
		service.handler.sendMessage(message);
	}

	@Override
	public void onStatusChanged(int status) {
		Message message = new Message();
		message.what = 11;
		service.handler.sendMessage(message);
	}

	@Override
	public void onComplete(AnimeItem task) {
		// 从任务列表移除
		if (service.runningTasks != null && service.runningTasks.containsKey(task.getType())) {
			ConcurrentHashMap tasks = (ConcurrentHashMap) service.runningTasks.get(task.getType());
			// A sort with no entry leaves the maps untouched, but promotion and the message still
			// follow.
			if (tasks.get(task.getSort()) != null) {
				tasks.remove(task.getSort());
				// If the type has no queuedTasks entry at all, its empty running map is kept.
				if (tasks.isEmpty() && service.queuedTasks != null && service.queuedTasks.containsKey(task.getType())) {
					ConcurrentHashMap pTasks = (ConcurrentHashMap) service.queuedTasks.get(task.getType());
					if (pTasks.isEmpty()) {
						service.queuedTasks.remove(task.getType());
						service.runningTasks.remove(task.getType());
					}
				}
			}
		}

		// Runs for the type even when the task was not found in runningTasks.
		service.promoteQueuedTasks(task.getType());

		Message message = new Message();
		message.what = 5;
		service.handler.sendMessage(message);
	}

	@Override
	public void onError(AnimeItem task, boolean retry) {
		if (service.runningTasks.containsKey(task.getType())) {
			ConcurrentHashMap tasks = (ConcurrentHashMap) service.runningTasks.get(task.getType());

			// 如果网络异常，在超时时间内等待网络恢复，恢复则继续下载，未恢复则停止下载
			boolean networkRestored = false;
			// The loop polls AppUtils.isNetworkAvailable until networkTimeout ms have passed since
			// checkTime; with a networkTimeout of 5000 it gives up 5 s after the error.
			service.checkTime = System.currentTimeMillis();
			while (System.currentTimeMillis() - service.checkTime < service.networkTimeout) {
				if (AppUtils.isNetworkAvailable(service)) {
					networkRestored = true;
					break;
				}
			}

			// A thread is restarted only when the network came back and the caller asked for a
			// retry; otherwise the entry is dropped and queued tasks are promoted.
			if (networkRestored && retry) {
				DownloadThread thread = (DownloadThread) tasks.get(task.getSort());
				if (thread != null) {
					// Waits for the old thread to end before a new DownloadThread replaces it
					// under the same sort key.
					while (thread.isAlive()) {}
					thread = new DownloadThread(task, service.context, service.taskListener);
					tasks.put(task.getSort(), thread);
					thread.start();
				} else {
					thread = new DownloadThread(task, service.context, service.taskListener);
					tasks.put(task.getSort(), thread);
					thread.start();
				}
			} else {
				if (tasks.containsKey(task.getSort())) {
					DownloadThread thread = (DownloadThread) tasks
							.get(task.getSort());
					if (thread != null) {
					}
					tasks.remove(task.getSort());
					// As in onComplete, an empty type is cleared from runningTasks, and from
					// queuedTasks too once that is empty.
					if (tasks.isEmpty()) {
						service.runningTasks.remove(task.getType());
						if (service.queuedTasks != null && service.queuedTasks.containsKey(task.getType())) {
							ConcurrentHashMap pTasks = (ConcurrentHashMap) service.queuedTasks.get(task.getType());
							if (pTasks.isEmpty()) {
								service.queuedTasks.remove(task.getType());
								service.runningTasks.remove(task.getType());
							}
						}
					}
				}
				service.promoteQueuedTasks(task.getType());
			}
		} else {
			// A type absent from runningTasks skips the network wait and only promotes queued
			// tasks.
			service.promoteQueuedTasks(task.getType());
		}
		Message message = new Message();
		message.what = 11;
		service.handler.sendMessage(message);
	}

	@Override
	public void onQueueFinished(boolean finished) {
		Message message = new Message();
		message.what = 6;
		message.obj = finished;
		service.handler.sendMessage(message);
	}

	@Override
	public void onProgress() {
		// The check is strictly greater than: with lastUpdate 1000 and updateInterval 500, a call
		// at 1500 is dropped. A call at 1600 sends code 12 and moves lastUpdate to 1600.
		if ((System.currentTimeMillis() - service.lastUpdate) > service.updateInterval) {
			Message message = new Message();
			message.what = 12;
			service.handler.sendMessage(message);
			service.lastUpdate = System.currentTimeMillis();
		}
	}

	@Override
	public void onSpeedChanged(int sort) {
		Message message = new Message();
		message.what = 11;
		service.handler.sendMessage(message);
	}

	@Override
	public void onStart(AnimeItem task) {
		Message message = new Message();
		message.what = 11;
		service.handler.sendMessage(message);
	}

	@Override
	public void onFailed(AnimeItem task) {
		// Unlike onError, a failure neither retries nor calls promoteQueuedTasks; it only drops the
		// thread entry and sends a state update.
		if (service.runningTasks != null && service.runningTasks.containsKey(task.getType())) {
			ConcurrentHashMap tasks = (ConcurrentHashMap) service.runningTasks.get(task.getType());
			if (tasks != null && tasks.containsKey(task.getSort())) {
				tasks.remove(task.getSort());
				if (tasks.isEmpty() && service.queuedTasks != null && service.queuedTasks.containsKey(task.getType())) {
					ConcurrentHashMap pTasks = (ConcurrentHashMap) service.queuedTasks.get(task.getType());
					if (pTasks.isEmpty()) {
						service.queuedTasks.remove(task.getType());
						service.runningTasks.remove(task.getType());
					}
				}
			}
		}
		Message message = new Message();
		message.what = 11;
		service.handler.sendMessage(message);
	}
}
