package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.allebex.dongman.R;

/**
 * Resets the cover to a placeholder in one image-load callback; the others do nothing.
 */
class CoverImageLoadListener extends com.d.a.b.f.c {
    final ListAdapter2 adapter;
    private final ViewHolder holder;

    CoverImageLoadListener(ListAdapter2 adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void b(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view) {
        // Keeps a recycled row from showing an earlier row's cover.
        holder.icon.setImageResource(R.drawable.occupy_picture);
    }

    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b failReason) {

    }
}
