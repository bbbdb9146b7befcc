package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every image-load callback is empty, so load start, success, failure and cancel are all ignored.
 */
class ImageLoadListener extends com.d.a.b.f.c {
    final CategoryGridAdapter adapter;

    ImageLoadListener(CategoryGridAdapter f) {

        adapter = f;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b failReason) {

    }

    @Override
    public void b(String imageUri, View view) {

    }
}
