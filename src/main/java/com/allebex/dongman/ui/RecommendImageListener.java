/*
 * Image-load callback for one recommendation row's cover, created on each bind with that row's
 * holder. It extends the library's SimpleImageLoadingListener. The complete, failed and cancelled
 * callbacks are overridden with empty bodies.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.allebex.dongman.R;

/**
 * Only the onLoadingStarted callback acts: it puts the placeholder into the holder's cover.
 */
class RecommendImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	RecommendImageListener(RecommendAdapter adapter, RecommendViewHolder recommendViewHolder) {
		super();
		this.adapter = adapter;
		holder = recommendViewHolder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The target is the holder's cover field, not the view argument the loader passes in.
		holder.cover.setImageResource(R.drawable.occupy_picture);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
	              com.nostra13.universalimageloader.core.assist.FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	private final RecommendAdapter adapter;
	private final RecommendViewHolder holder;
}
