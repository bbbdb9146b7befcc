/*
 * Row click handler that opens DetailActivity for one media item.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.MediaInfo;

class CategoryItemClickListener implements View.OnClickListener {
	
	private final MediaInfo item;
	final CategoryListAdapter adapter;
	
	CategoryItemClickListener(final CategoryListAdapter adapter, final MediaInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The count field holds the server's "ID" value, set by CategoryJsonHandler, so the item's
		// ID travels as the "id" extra.
		int id = item.getCount();
		Intent intent = new Intent(adapter.activity, DetailActivity.class);
		intent.putExtra("id", id);
		adapter.activity.startActivity(intent);
	}
}
