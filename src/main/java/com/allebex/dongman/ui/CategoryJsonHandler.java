/*
 * Handles the response to a category page request and reports the outcome to the activity's
 * handler as message 1 for parsed data, 2 for a failed request and 3 for a parse error. Each JSON
 * object becomes a MediaInfo appended to the shared mediaList, and hasMore records whether this
 * page returned any rows.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.model.MediaInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CategoryJsonHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	final CategoryListActivity activity;

	CategoryJsonHandler(final CategoryListActivity activity) {
		this.activity = activity;
	}
	
	// request failed with a text response
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.handler.sendEmptyMessage(2);
	}
	
	// request failed with a JSON object response
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.handler.sendEmptyMessage(2);
	}

	// request finished
	@Override
	public void onFinish() {
	}

	// request succeeded with a JSON array response
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		// On a pull-down refresh the old rows are dropped first, so page 1 replaces them; every
		// other load appends.
		if (activity.refreshing) {
			activity.mediaList.clear();
		}
		
		try {
			if (response.length() > 0) {
				activity.hasMore = true;
				for (int i = 0; i < response.length(); i++) {
					JSONObject item = response.getJSONObject(i);
					MediaInfo media = new MediaInfo();
					media.setCount(item.getInt("ID"));
					media.setTitle(item.getString("title"));
					media.setPosterUrl(item.getString("shorttitle"));
					media.setAuthor(item.getString("writer"));
					media.setDescription(item.getString("litpic"));
					media.setStatus(item.getString("litpic2"));
					media.setUpdateTime(item.getString("pubdate"));
					media.setRating(item.getInt("click"));
					media.setCategory(item.getString("zt"));
					media.setUrl(item.getString("newjititle"));
					// Tags are split on single spaces; the adapter joins them back with a space
					// for display.
					media.setImages(item.getString("tags").split(" "));

					activity.mediaList.add(media);
				}
			} else {
				// An empty array marks the end of the pages, yet message 1 is still sent below.
				activity.hasMore = false;
			}
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			// A missing key or a wrong type throws inside the loop; rows parsed before it stay in
			// mediaList.
			activity.handler.sendEmptyMessage(3);
			e.printStackTrace();
		}
	}
}
