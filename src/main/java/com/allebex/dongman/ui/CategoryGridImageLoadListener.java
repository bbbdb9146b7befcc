/*
 * Image loading listener for category covers, tied to the adapter that creates it. It overrides
 * the start, complete, failed and cancelled callbacks of the library's simple listener with empty
 * bodies, so these loading events change nothing on the cover view.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

class CategoryGridImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final CategoryGridAdapter adapter;

    CategoryGridImageLoadListener(CategoryGridAdapter adapter) {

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
