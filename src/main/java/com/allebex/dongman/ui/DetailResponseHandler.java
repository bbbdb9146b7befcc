/*
 * Turns the detail request's JSON reply into the activity's MediaInfo, recommendation list and
 * episode list, then reports the outcome to the activity's handler as a message code. Code 3 means
 * parsing finished, 5 means parsing threw, and either failure callback sends 4. DetailHandler
 * shows the error view for 4 and 5 and binds the detail for 3.
 */
package com.allebex.dongman.ui;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.allebex.dongman.model.Comment;
import com.allebex.dongman.model.Genre;
import com.allebex.dongman.model.MediaInfo;

class DetailResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

	final DetailActivity activity;
	
	DetailResponseHandler(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		this.activity.handler.sendEmptyMessage(4);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
		this.activity.handler.sendEmptyMessage(4);
	}

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    	try {
			// A new MediaInfo replaces the old one before any field is read, so a reply that fails
			// midway leaves a partly filled detail without episodes, along with code 5.
			this.activity.comicDetail = new MediaInfo();
			// getInt and getString throw when a key is missing or has the wrong type, which ends
			// parsing in the catch below.
			this.activity.comicDetail.setCount(response.getInt("ID"));
			this.activity.comicDetail.setTitle(response.getString("title"));
			this.activity.comicDetail.setPosterUrl(response.getString("shorttitle"));
			this.activity.comicDetail.setAuthor(response.getString("writer"));
			this.activity.comicDetail.setDescription(response.getString("litpic"));
			this.activity.comicDetail.setStatus(response.getString("litpic2"));
			this.activity.comicDetail.setUpdateTime(response.getString("pubdate"));
			this.activity.comicDetail.setRating(response.getInt("click"));
			String content = response.getString("content");
			// content is split on commas into tags, and tags is split on spaces into images;
			// DetailTagClickListener reads both arrays by the same index. For example, content
			// "a,b" gives two tags and tags "x y" gives two images.
			String[] contents = content.split(",");
			this.activity.comicDetail.setTags(contents);
			this.activity.comicDetail.setCategory(response.getString("zt"));
			this.activity.comicDetail.setRegion(response.getString("zt_read"));
			this.activity.comicDetail.setYear(response.getString("js"));
			String tags = response.getString("tags");
			contents = tags.split(" ");
			this.activity.comicDetail.setImages(contents);
			// A repeated load replaces the recommendations.
			this.activity.recommendList.clear();
			JSONArray likeArray = response.getJSONArray("likedm");
			for (int i = 0; i < likeArray.length(); i++) {
				JSONObject obj = likeArray.getJSONObject(i);
				Genre genre = new Genre();
				genre.setRank(obj.getInt("ID"));
				genre.setName(obj.getString("title"));
				genre.setCover(obj.getString("litpic"));
				genre.setSummary(obj.getString("source"));
				genre.setAuthor(obj.getString("zt"));
				genre.setUrl(obj.getString("zt_read"));
				genre.setTags(obj.getString("tags").split(" "));
				this.activity.recommendList.add(genre);
			}
			// Episodes are gathered in a local list and stored only after every entry has parsed.
			JSONArray playArray = response.getJSONArray("playList");
			List<Comment> episodes = new ArrayList<Comment>();
			for (int i = 0; i < playArray.length(); i++) {
				JSONObject obj = playArray.getJSONObject(i);
				Comment episode = new Comment();
				episode.setPosition(obj.getInt("ID"));
				episode.setName(obj.getString("title"));
				episode.setAvatar(obj.getString("playkey"));
				episode.setContent(obj.getString("playurl"));
				episodes.add(episode);
			}
			this.activity.comicDetail.setEpisodes(episodes);
			// Code 3 is sent last, once every field, recommendation and episode is in place.
			this.activity.handler.sendEmptyMessage(3);
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
    
    @Override
    public void onFinish() {
    }
}
