/*
 * Holds the episode button and the downloaded-status icon of one recycled grid row, stored as that
 * row's tag.
 */
package com.allebex.dongman.ui;

import android.widget.Button;
import android.widget.ImageView;

class EpisodeButtonViewHolder {
	EpisodeButtonViewHolder(EpisodeButtonAdapter adapter) {
		this.adapter = adapter;
	}

	public Button button;
	public ImageView statusIcon;
	final EpisodeButtonAdapter adapter;
}
