/*
 * Starts playback for the loaded detail, resuming the watched episode when a record exists. It
 * sends the episode to PlayerActivity when it has a play key, or to WebViewActivity when it has
 * only a play URL. When the detail, the episodes or both fields are missing, it shows a not-found
 * toast instead.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.AppUtils;

import java.io.Serializable;
import java.util.List;

class DetailPlayListener implements View.OnClickListener {

	final DetailActivity activity;
	
	DetailPlayListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.comicDetail == null) {
			AppUtils.showToast(this.activity.getApplicationContext(), "抱歉，没有找到相关的视频");
		} else {
			int index = 0;
			List<Comment> playList = this.activity.comicDetail.getEpisodes();
			if (playList == null || playList.size() <= 0) {
				AppUtils.showToast(this.activity.getApplicationContext(), "抱歉，没有找到相关的视频");
			} else {
				Comment currPlay = playList.get(0);
				// resume from the last watched episode when there is a record
				if (this.activity.watchRecord != null) {
					// The record's episode id is matched against each episode's position, which
					// holds that episode's ID from the response. With IDs 101, 102 and 103 and a
					// record of 102, index becomes 1; with no match the first episode stays
					// selected at index 0.
					int position = this.activity.watchRecord.getWatchEpisodeId();
					for (int k = 0; k < playList.size(); k++) {
						if (playList.get(k).getPosition() == position) {
							index = k;
							currPlay = playList.get(k);
							break;
						}
					}
				}
				Intent intent = new Intent();
				// A non-empty avatar, which holds the playkey field, chooses the built-in player,
				// which gets the full list and index so it can move between episodes.
				if (currPlay.getAvatar() != null && !"".equals(currPlay.getAvatar())) {
					intent.setClass(this.activity, PlayerActivity.class);
					intent.putExtra("title", this.activity.comicDetail.getTitle());
					intent.putExtra("playList", (Serializable)playList);
					intent.putExtra("index", index);
					intent.putExtra("pid", this.activity.comicDetail.getCount());
					intent.putExtra("currPlay", currPlay);
					intent.putExtra("litpic", this.activity.comicDetail.getDescription());
                    intent.putExtra("zt", this.activity.comicDetail.getCategory());
                    intent.putExtra("zt_read", this.activity.comicDetail.getRegion());
                    intent.putExtra("lastUpdate", this.activity.lastChapterTitle);
					this.activity.startActivity(intent);
				} else if(currPlay.getContent() != null && !"".equals(currPlay.getContent())) {
					intent.setClass(this.activity, WebViewActivity.class);
					intent.putExtra("url", currPlay.getContent());
					intent.putExtra("pid", this.activity.comicDetail.getCount());
					this.activity.startActivity(intent);
				} else {
					AppUtils.showToast(this.activity.getApplicationContext(), "抱歉，没有找到相关的视频");
				}
			}
		}
	}

}
