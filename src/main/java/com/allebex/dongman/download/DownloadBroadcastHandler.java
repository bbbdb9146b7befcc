/*
 * Turns message codes into broadcasts sent through the owning service. Code 6 sends deleteAction
 * and code 12 sends refreshAction, each with msg.obj cast to Boolean as the isDeleted extra. Code
 * 9 only logs, and every other code sends updateUIAction.
 */
package com.allebex.dongman.download;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

// 把下载状态变化以广播发送给界面
class DownloadBroadcastHandler extends Handler {

	final DownloadService service;

	DownloadBroadcastHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 9) {
			System.out.println("--文件异常，发送重置对应下载任务界面显示信息!!!--");
		} else if (msg.what == 6) {
			int state = msg.what;
			Intent intent = new Intent();
			intent.setAction("deleteAction");
			intent.putExtra("isDeleted", (Boolean) msg.obj);
			service.sendBroadcast(intent);
		} else if (msg.what == 12) {
			int state = msg.what;
			Intent intent = new Intent();
			intent.setAction("refreshAction");
			intent.putExtra("isDeleted", (Boolean) msg.obj);
			service.sendBroadcast(intent);
		} else {
			int state = msg.what;
			Intent intent = new Intent();
			intent.setAction("updateUIAction");
			// The code itself is the state extra, so code 11 yields updateUIAction with state 11.
			intent.putExtra("state", state);
			service.sendBroadcast(intent);
		}
	}
}
