/*
 * Handles update-check messages on the thread that built the UpdateChecker: failure codes show a
 * cancelable failure tip, and a reply with a newer version opens the update dialog.
 */
package com.allebex.dongman.util;

import android.os.Handler;
import android.os.Message;

import com.allebex.dongman.R;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateHandler extends Handler {
	final UpdateChecker owner;

	UpdateHandler(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 101: 收到更新信息; 103、104: 检查更新失败
		switch (msg.what) {
		case 103:
			owner.showTip(R.drawable.tipdialog_alert, R.string.tip_update_false, true);
			break;
		case 104:
			owner.showTip(R.drawable.tipdialog_alert, R.string.tip_update_false, true);
			break;
		case 101:
			try {
				JSONObject jsonObj = new JSONObject((String) msg.obj);
				final double version = jsonObj.getDouble("version");
				// Example: a server version of 1.3 against an installed 1.2 offers the update
				// titled with 1.3; an equal or lower version shows the up-to-date tip after 300
				// ms.
				if (version > owner.getCurrentVersion()){
					owner.dialog.dismiss();
					String msgString = jsonObj.getString("content");
					String apkUrl = jsonObj.getString("url");
					AppUtils.logDebug(apkUrl);
					owner.showUpdateDialog("检查到新版本:"+version, msgString, apkUrl);
				} else {
					Handler dissHandler = new Handler();
					dissHandler.postDelayed(new LatestVersionRunnable(this), 300);
				}
			} catch (JSONException e) {
				// Bad or incomplete JSON is rerouted as code 104, so it shows the same failure
				// tip.
				owner.handler.sendEmptyMessage(104);
				AppUtils.logDebug(e.getMessage());
			}
			break;
		}
	}
}
