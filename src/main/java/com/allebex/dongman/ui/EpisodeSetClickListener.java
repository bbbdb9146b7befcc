package com.allebex.dongman.ui;

import android.view.View;

/**
 * Switches the episode grid to the set at the stored index.
 */
class EpisodeSetClickListener implements View.OnClickListener {
	EpisodeSetClickListener(EpisodeSetAdapter paramEpisodeSetAdapter, int paramInt) {
		adapter = paramEpisodeSetAdapter;
		position = paramInt;
	}

	public void onClick(View paramView) {
		adapter.fragment.showEpisodeSet(this.position);
	}

	private final EpisodeSetAdapter adapter;
	private final int position;
}
