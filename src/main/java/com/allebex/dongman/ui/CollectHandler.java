/*
 * Applies CollectJsonHandler's update check on the main thread. On message 1, when updates were
 * flagged, each enabled Setting has its label stored as the last update of the collection with its
 * level. Both update flags are then cleared and the list reloaded.
 */
package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.dongman.model.Setting;
import com.allebex.dongman.service.TimeService;
import com.allebex.dongman.util.DatabaseManager;

import java.util.Iterator;
import java.util.Map;

class CollectHandler extends Handler {
	final CollectActivity activity;

	CollectHandler(final CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 1 && activity.collectMap != null && activity.hasUpdate) {
			Iterator it = activity.collectMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry item = (Map.Entry) it.next();
				if (((Setting) item.getValue()).isEnabled()) {
					DatabaseManager.getInstance(activity.getApplicationContext()).updateCollectionLastUpdate(((Setting)item.getValue()).getLevel(), ((Setting)item.getValue()).getLabel());
				}
			}
			activity.hasUpdate = false;
			// The static TimeService flag is cleared along with the activity's, since the stored
			// values now match the response.
			TimeService.hasUpdate = false;

			if (activity.adapter != null) {
				activity.items = DatabaseManager.getInstance(activity.getApplicationContext()).getCollections();
				activity.adapter.notifyDataSetChanged();
			}

		}
	}
}
