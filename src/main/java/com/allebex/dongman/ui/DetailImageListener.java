/*
 * Image-loading callback used on the detail screen. Every override is empty, so the start,
 * completion, failure or cancellation of a load adds nothing beyond the image loader's own
 * handling of the view.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

class DetailImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final DetailActivity activity;
	
	DetailImageListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
