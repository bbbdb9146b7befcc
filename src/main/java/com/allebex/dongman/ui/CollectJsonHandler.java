/*
 * Compares server data with the saved collections. Each returned object becomes a Setting keyed by
 * its id in collectMap, enabled when a saved collection with that vid has a different last update.
 * Message 1 then tells CollectHandler to store the changes. Request failures are ignored.
 */
package com.allebex.dongman.ui;

import android.os.Message;

import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.model.Setting;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectJsonHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	final CollectActivity activity;

	CollectJsonHandler(final CollectActivity activity) {
		this.activity = activity;
	}

	// request failed with a text response
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}
	
	// request failed with a JSON object response
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	}
	
	// request finished
	@Override
	public void onFinish() {
	}

	// request succeeded with a JSON array response
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		
		try {
			Setting item;
			
			// Cleared first, so ids missing from this response leave no stale entries.
			activity.collectMap.clear();
			for (int i = 0; i < response.length(); i++) {
				item = new Setting();
				item.setLevel(response.getJSONObject(i).getInt("id"));
				item.setLabel(response.getJSONObject(i).getString("newjititle"));
				item.setEnabled(false);
				for (ChapterInfo collect : activity.items) {
					// Example: a saved vid 12 with last update "A" against server {id 12,
					// newjititle "B"} sets enabled and hasUpdate; "A" against "A" leaves both
					// unchanged.
					if (collect.getVid() == item.getLevel() && !collect.getLastUpdate().equals(item.getLabel())) {
						item.setEnabled(true);
						if (!activity.hasUpdate) {
							activity.hasUpdate = true;
						}
						break;
					}
				}
				activity.collectMap.put(item.getLevel(), item);
			}
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			// A malformed object ends the loop with collectMap partly filled and no message sent.
			e.printStackTrace();
		}
	}
}
