/*
 * Receives the list request's JSON array for the list screen and turns each entry into a MediaInfo
 * added to the screen's items. It reports to the screen's handler with message 1 on success, 3
 * when an entry cannot be read, and 2 when the request fails. The screen's loading flag decides
 * whether new entries replace the list or extend it. A page with fewer than 20 entries marks the
 * end of the data.
 */
package com.allebex.dongman.ui;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.allebex.dongman.model.MediaInfo;

/**
 * List cover and information loaded from server.
 */
class ListResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final ListActivity activity;

    ListResponseHandler(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONArray response) {
        // If we are not loading more, the existing data should be cleared first.
        if (!activity.loading) {
            activity.items.clear();
        }

        try {
            // An empty array sets hasMore false and still sends message 1, so the list shows as
            // finished rather than failed.
            if(response.length() > 0) {
                // For example, 20 entries keep hasMore true and 7 set it false. A last page of
                // exactly 20 therefore needs one more, empty, response before loading stops.
                if(response.length() < 20) {
                    activity.hasMore = false;
                } else {
                    activity.hasMore = true;
                }
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.getJSONObject(i);
                    MediaInfo info = new MediaInfo();
                    // getInt and getString throw on a missing or wrongly typed key. This jumps to
                    // the catch, and any entries already added stay in items.
                    info.setCount(obj.getInt("ID"));
                    info.setTitle(obj.getString("title"));
                    // Setters do not match the keys: "litpic" goes into description, which the
                    // adapter uses as the cover image address, "zt" into category, and
                    // "newjititle" into url.
                    info.setPosterUrl(obj.getString("shorttitle"));
                    info.setAuthor(obj.getString("writer"));
                    info.setDescription(obj.getString("litpic"));
                    info.setStatus(obj.getString("litpic2"));
                    info.setUpdateTime(obj.getString("pubdate"));
                    info.setRating(obj.getInt("click"));
                    info.setCategory(obj.getString("zt"));
                    info.setUrl(obj.getString("newjititle"));
                    String imageList = obj.getString("tags");
                    String[] images = imageList.split(" ");
                    info.setImages(images);
                    activity.items.add(info);
                }
            } else {
                activity.hasMore = false;
            }

            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            // Message 3 is sent after items may already have been cleared or partly filled.
            activity.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable t, JSONArray response) {
        // All three failure callbacks send message 2.
        activity.handler.sendEmptyMessage(2);
    }
    // A request that gets no answer at all (refused, timed out) fails here.
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable t, JSONObject response) {
        activity.handler.sendEmptyMessage(2);
    }
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String response, Throwable t) {
        activity.handler.sendEmptyMessage(2);
    }
}
