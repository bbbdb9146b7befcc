package com.allebex.dongman.ui;

import com.allebex.dongman.model.Tag;

import org.apache.http.Header;
import org.json.JSONArray;

class SearchResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final SearchActivity activity;

    SearchResponseHandler(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Refills keyList in place and then sends message 0. keyList is cleared first, so a parse
     * error leaves it partly filled and still sends message 0, which shows what was read.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        activity.keyList.clear();
        try {
            for (int i = 0; i < response.length(); i++) {
                response.getJSONObject(i);
                Tag tag = new Tag();
                // Tag fields are reused: priority holds "id", icon "cur" and color "purl".
                tag.setPriority(response.getJSONObject(i).getInt("id"));
                tag.setName(response.getJSONObject(i).getString("tit"));
                tag.setUrl(response.getJSONObject(i).getString("link"));
                tag.setIcon(response.getJSONObject(i).getString("cur"));
                tag.setColor(response.getJSONObject(i).getString("purl"));
                activity.keyList.add(tag);
            }
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Failed requests leave keyList and the view as they were.
     */
    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }

    @Override
    public void onFinish() {
    }
}
