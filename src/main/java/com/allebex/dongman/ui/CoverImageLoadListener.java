/*
 * Listens to image loading for one list row's cover image, and only the start event acts: it puts
 * the occupy_picture drawable into the row's icon before the requested image arrives. The
 * completion, cancel and failure callbacks do nothing.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.allebex.dongman.R;

class CoverImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ListItemAdapter adapter;
    private final ListViewHolder holder;

    CoverImageLoadListener(ListItemAdapter adapter, ListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Row views are reused across positions, so resetting the icon here keeps the previous
        // row's cover from showing while the new one loads.
        holder.icon.setImageResource(R.drawable.occupy_picture);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }
}
