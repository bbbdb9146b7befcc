package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.allebex.dongman.R;

class HomeImageLoadListener extends com.d.a.b.f.c {

    private final HomeGridViewHolder holder;

    final HomeGridAdapter adapter;

    HomeImageLoadListener(HomeGridAdapter a, HomeGridViewHolder h) {
        this.adapter = a;
        this.holder = h;
    }

    @Override
    public void a(String imageUri, View view) {
        // A placeholder is shown while the image loads.
        holder.imageView.setImageResource(R.drawable.occupy_picture);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // The loaded bitmap goes into the holder's image view, not the view argument.
        holder.imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
        super.a(imageUri, view, failReason);
    }

    @Override
    public void b(String imageUri, View view) {
        super.b(imageUri, view);
    }
}
