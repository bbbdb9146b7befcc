/*
 * Opens WebViewActivity for an episode that has a content address but no playable avatar. It sends
 * the address as "url" with the episode name, the show details from EpisodesFragment's static
 * fields, the index in the current page and the page list.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.Comment;

import java.io.Serializable;

class WebClickListener implements View.OnClickListener {
	WebClickListener(EpisodeButtonAdapter adapter, Comment playEpisode, int position) {
		this.adapter = adapter;
		// The episode is captured at bind time, so the url is that of the entry drawn when the
		// listener was made.
		episode = playEpisode;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(EpisodesFragment.appContext, WebViewActivity.class);
		intent.putExtra("url", episode.getContent());
		intent.putExtra("title", EpisodesFragment.title);
		intent.putExtra("name", episode.getName());
		intent.putExtra("pid", EpisodesFragment.pid);
		intent.putExtra("litpic", EpisodesFragment.litpic);
		intent.putExtra("zt", EpisodesFragment.zt);
		intent.putExtra("zt_read", EpisodesFragment.ztRead);
		intent.putExtra("index", position);
		intent.putExtra("playList", (Serializable) EpisodesFragment.playList);
		intent.putExtra("lastUpdate", adapter.fragment.lastUpdate);
		adapter.fragment.startActivity(intent);
	}

	private final EpisodeButtonAdapter adapter;
	private final Comment episode;
	private final int position;
}
