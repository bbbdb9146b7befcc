package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.f.c;

/**
 * Every override has an empty body, so image load callbacks do nothing. The adapter reference is
 * kept but never read here.
 */
class EmptyImageLoadListener extends c{
    final SearchResultAdapter adapter;

    /*default*/ EmptyImageLoadListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
    }

        @Override
        public void a(String imageUri, View view) {
        }

                @Override
                public void a(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void b(String imageUri, View view) {

                }
        }
