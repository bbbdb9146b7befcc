/*
 * Image-loading callback for one schedule grid cell, created fresh on each bind by
 * ScheduleAdapter. When a load starts it puts the placeholder drawable into the cell's icon. The
 * completion, failure and cancel callbacks are empty.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.allebex.dongman.R;

class PosterLoadListener extends SimpleImageLoadingListener {
    final ScheduleAdapter adapter;
    private final ScheduleItemHolder holder;

    PosterLoadListener( ScheduleAdapter adapter, ScheduleItemHolder holder ) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted( String imageUri, View view ) {
        // Writes to holder.icon, not to the callback's view argument, so the placeholder goes to
        // the cell that was captured at bind time.
        holder.icon.setImageResource( R.drawable.occupy_picture );
    }

    @Override
    public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {
    }

    @Override
    public void onLoadingFailed( String imageUri, View view, FailReason failReason ) {
    }

    @Override
    public void onLoadingCancelled( String imageUri, View view ) {
    }
}
