/*
 * Caches one category row's title, tags, update-label and icon views, so CategoryListAdapter looks
 * them up only once per inflated row.
 */
package com.allebex.dongman.ui;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {

	public TextView lastUpdateView;
	public TextView tagsView;
	public TextView titleView;
	public ImageView icon;
	final CategoryListAdapter adapter;

    CategoryViewHolder(final CategoryListAdapter adapter) {
    	this.adapter = adapter;
    }
}
