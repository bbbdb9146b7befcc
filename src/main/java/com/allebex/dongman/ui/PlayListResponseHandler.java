/*
 * Turns the play-list JSON response into DownloadActivity state: the title, the cover URL and a
 * list of Comment episodes. It then builds the grid adapter for that list. Any exception while
 * reading shows the error view, and so does an HTTP failure.
 */
package com.allebex.dongman.ui;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.allebex.dongman.model.Comment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class PlayListResponseHandler extends JsonHttpResponseHandler {

    final DownloadActivity activity;

    PlayListResponseHandler(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            activity.title = response.getString("title");
            activity.coverUrl = response.getString("litpic");
            JSONArray array = response.getJSONArray("playList");

            activity.playList = new ArrayList<Comment>();
            for (int j = 0; j < array.length(); j++) {
                JSONObject object = array.getJSONObject(j);
                Comment comment = new Comment();
                // JSON fields map onto Comment as follows: ID to position, title to name, playkey
                // to avatar and playurl to content.
                comment.setPosition(object.getInt("ID"));
                comment.setName(object.getString("title"));
                comment.setAvatar(object.getString("playkey"));
                comment.setContent(object.getString("playurl"));

                activity.playList.add(comment);
            }
            // Episodes whose playkey is null or empty are dropped, so the grid lists only episodes
            // that have a play key.
            List<Comment> removeList = new ArrayList<Comment>();
            if (activity.playList != null) {
                for (int i = 0; i < activity.playList.size(); i++) {
                    if (TextUtils.isEmpty(activity.playList.get(i).getAvatar())) {
                        removeList.add(activity.playList.get(i));
                    }
                }
            }
            activity.playList.removeAll(removeList);
            // A new adapter is made on each success, and it seeds selectedMap for the new list
            // before the grid shows it.
            activity.gridAdapter = new DownloadGridAdapter(activity, activity.getApplicationContext());
            activity.gridView.setAdapter(activity.gridAdapter);
            activity.loadableContainer.showProgressView();
        } catch (Exception e) {
            // Fields assigned before the failing read, such as title, keep their new values.
            activity.loadableContainer.showErrorView();
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String s,
                  Throwable throwable) {
        activity.loadableContainer.showErrorView();

    }

}
