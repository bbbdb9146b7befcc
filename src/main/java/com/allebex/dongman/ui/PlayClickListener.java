/*
 * Starts PlayerActivity for one playable episode button. It passes the show details from
 * EpisodesFragment's static fields, the button's index and the whole page list as a Serializable
 * extra.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PlayClickListener implements View.OnClickListener {
	PlayClickListener(EpisodeButtonAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(EpisodesFragment.appContext, PlayerActivity.class);
		intent.putExtra("title", EpisodesFragment.title);
		intent.putExtra("pid", EpisodesFragment.pid);
		// The index is a position within playList, the current page, so it lines up with the list
		// sent in the same intent.
		intent.putExtra("index", position);
		intent.putExtra("litpic", EpisodesFragment.litpic);
		intent.putExtra("zt", EpisodesFragment.zt);
		intent.putExtra("zt_read", EpisodesFragment.ztRead);
		intent.putExtra("playList", (Serializable) EpisodesFragment.playList);
		intent.putExtra("lastUpdate", adapter.fragment.lastUpdate);
		adapter.fragment.startActivity(intent);
	}

	private final EpisodeButtonAdapter adapter;
	private final int position;
}
