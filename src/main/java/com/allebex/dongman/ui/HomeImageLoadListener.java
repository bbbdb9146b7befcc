/*
 * Shows a placeholder while a home tile cover loads and then the loaded bitmap, always drawing
 * into the holder's image view rather than the view passed in.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.allebex.dongman.R;

class HomeImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    private final HomeGridViewHolder holder;

    final HomeGridAdapter adapter;

    HomeImageLoadListener(HomeGridAdapter adapter, HomeGridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.imageView.setImageResource(R.drawable.occupy_picture);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Failure and cancellation only defer to the base class, so the placeholder set at the
        // start stays visible.
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
    }
}
