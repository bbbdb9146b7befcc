/*
 * Image-loading callback for collect row icons. Every override is empty, so the start, finish,
 * failure or cancellation of a load adds nothing beyond the image loader's own handling of the
 * view.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

class CollectImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final CollectAdapter adapter;
	
	CollectImageListener(final CollectAdapter adapter) {
		this.adapter = adapter;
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
