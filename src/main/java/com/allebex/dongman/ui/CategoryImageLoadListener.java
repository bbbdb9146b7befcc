/*
 * Listener handed over with each category row's image request. Of the loading callbacks, only the
 * start does anything: it puts the placeholder drawable into the row holder's icon, so a recycled
 * row stops showing the earlier item's picture as soon as the new load begins.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.allebex.dongman.R;

class CategoryImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final CategoryListAdapter adapter;
	private final CategoryViewHolder holder;

	CategoryImageLoadListener(final CategoryListAdapter adapter, final CategoryViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	// loading cancelled
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	// loading complete
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	// loading failed
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	// loading started: show the placeholder picture
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.icon.setImageResource(R.drawable.occupy_picture);
	}
}
