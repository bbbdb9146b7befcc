package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b;
import com.d.a.b.f.c;

/**
 * Every override below is empty, so this listener reacts to no event; the panel reference is kept
 * but never read here.
 */
class CoverImageListener extends c {

    final DownloadManagerAdapter panel;

    CoverImageListener(DownloadManagerAdapter panel) {
        this.panel = panel;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, b failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
