/*
 * Receives the hot search words for SearchActivity and reports through its handler: message 3
 * after hotList is filled, 4 when reading the array throws, and 5 when the request fails.
 */
package com.allebex.dongman.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

class SearchHotWordsResponseHandler extends JsonHttpResponseHandler {
    final SearchActivity activity;

    /*default*/ SearchHotWordsResponseHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        activity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONArray jsonArray) {
        activity.hotList.clear();
        try {
            // The loop walks the whole array but adds only indexes 0 to 9, so a 15-word reply
            // keeps the first ten. hotList is cleared before the try, so a throw can leave it
            // partly filled.
            for (int x = 0; x < jsonArray.length(); x++) {
                if (x < 10) {
                    activity.hotList.add(jsonArray.getString(x));
                }
            }
            activity.handler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onFinish() {

    }
}
