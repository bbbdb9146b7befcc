/*
 * Click handler for one set label that switches the fragment's episode grid to the page at the
 * stored index through showEpisodeSet.
 */
package com.allebex.dongman.ui;

import android.view.View;

class EpisodeSetClickListener implements View.OnClickListener {
	EpisodeSetClickListener(EpisodeSetAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.fragment.showEpisodeSet(this.position);
	}

	private final EpisodeSetAdapter adapter;
	private final int position;
}
