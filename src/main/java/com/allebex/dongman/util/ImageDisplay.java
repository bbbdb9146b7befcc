/*
 * Static shortcuts to the shared Universal Image Loader instance, which has to be initialised
 * before any of these calls.
 */
package com.allebex.dongman.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageDisplay {
	public static void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
	public static void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, listener);
	}
	/**
	 * Loads the image without a target view; the bitmap reaches the caller only through the
	 * listener.
	 */
	public static void loadImage(String url, SimpleImageLoadingListener listener) {
		ImageLoader.getInstance().loadImage(url, listener);
	}
}
