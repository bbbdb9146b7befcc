/*
 * Drives a download notification from the shared percentage in Constants.defaultValue. Above 99 it
 * cancels notification 0 and stops the service. Otherwise it updates only when the value rises,
 * clears updating, posts another message and records lastProgress.
 */
package com.allebex.dongman.download;

import android.os.Handler;
import android.os.Message;

import com.allebex.dongman.util.Constants;

// 下载中更新下载进度
class DownloadProgressHandler extends Handler {

	final DownloadAPKService service;

	DownloadProgressHandler(DownloadAPKService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Constants.defaultValue > 99) { // 下载完成
			service.notificationManager.cancel(0);
			service.stopSelf();// 把服务进程停掉
		} else {
			if (Constants.defaultValue > service.lastProgress) { // 进度有更新
				service.updateProgress(Constants.defaultValue);
			}

			service.updating = false; // 更新结束

			Message message = service.handler.obtainMessage();
			service.handler.sendMessage(message);
			
			service.lastProgress = Constants.defaultValue;
		}
	}
}
