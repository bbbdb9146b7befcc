/*
 * Opens DetailActivity for one recommended item, passing the item's rank as the "id" extra and
 * starting it from the fragment that owns the adapter.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.Genre;

class RecommendClickListener implements View.OnClickListener {
	RecommendClickListener(RecommendAdapter adapter,
			Genre item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		int id = item.getRank();
		Intent intent = new Intent(RecommendFragment.context, DetailActivity.class);
		intent.putExtra("id", id);
		adapter.fragment.startActivity(intent);
	}

	final RecommendAdapter adapter;
	private final Genre item;
}
