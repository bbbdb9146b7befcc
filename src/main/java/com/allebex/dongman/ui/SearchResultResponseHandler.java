/*
 * Parses a page of search results into MediaInfo objects and reports the outcome to
 * SearchResultHandler by message code. The activity's loading flag decides whether the page
 * replaces resultList or is appended to it.
 */
package com.allebex.dongman.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.allebex.dongman.model.MediaInfo;

class SearchResultResponseHandler extends JsonHttpResponseHandler {
    final SearchResultActivity activity;

    /*default*/ SearchResultResponseHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A failure body containing "waiting" posts 4, and any other failure posts 2.
        if (responseString.contains("waiting"))
            activity.handler.sendEmptyMessage(4);
        else
            activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONArray jsonArray) {
        // The list is cleared before the try, so a parse error during a refresh can leave it empty
        // or partly filled when 3 is posted.
        if (!activity.loading)
            activity.resultList.clear();
        try {
            if (jsonArray.length() > 0) {
                // A full page is 20 rows: 20 or more sets hasMore, 7 clears it, and an empty array
                // clears it but still posts 1.
                if (jsonArray.length() < 20)
                    activity.hasMore = false;
                else
                    activity.hasMore = true;
                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(x);
                    MediaInfo info = new MediaInfo();
                    // Field mapping used by the adapters: ID goes into count, "litpic" into
                    // description (the thumbnail URL), "zt" into category, "newjititle" into url
                    // (the label argument), and "tags" split on spaces into images.
                    info.setCount(jsonObject.getInt("ID"));
                    info.setTitle(jsonObject.getString("title"));
                    info.setPosterUrl(jsonObject.getString("shorttitle"));
                    info.setAuthor(jsonObject.getString("writer"));
                    info.setDescription(jsonObject.getString("litpic"));
                    info.setStatus(jsonObject.getString("litpic2"));
                    info.setUpdateTime(jsonObject.getString("pubdate"));
                    info.setRating(jsonObject.getInt("click"));
                    info.setCategory(jsonObject.getString("zt"));
                    info.setUrl(jsonObject.getString("newjititle"));
                    info.setImages(jsonObject.getString("tags").split(" "));
                    activity.resultList.add(info);
                }
            } else {
                activity.hasMore = false;
            }
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {

    }
}
