/*
 * Caches one collect row's views, looked up once when the row is inflated and stored as its tag,
 * plus a back-reference to the adapter that built it.
 */
package com.allebex.dongman.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.dongman.widget.roundedimage.RoundedImageView;

class CollectViewHolder {
	
	public CheckBox checkBox;
	public RoundedImageView icon;
	public ImageView updateIcon;
	public ImageView pointIcon;
	public TextView title;
	public TextView updateTip;
	public TextView watchText;
	public TextView lastUpdateText;
	final CollectAdapter adapter;
	
	CollectViewHolder(final CollectAdapter adapter) {
		this.adapter = adapter;
	}
}
