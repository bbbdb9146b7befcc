/*
 * Caches the label TextView of one recycled set row, stored as the row's view tag.
 */
package com.allebex.dongman.ui;

import android.widget.TextView;

class EpisodeSetViewHolder {
	EpisodeSetViewHolder(EpisodeSetAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView label;
	final EpisodeSetAdapter adapter;
}
