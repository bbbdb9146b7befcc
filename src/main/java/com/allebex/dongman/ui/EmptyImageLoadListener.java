/*
 * Image-load callbacks that SearchResultAdapter passes for each row's thumbnail. All four
 * overrides have empty bodies, so the start, completion, failure and cancellation of a load
 * trigger no extra work here.
 */
package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class EmptyImageLoadListener extends SimpleImageLoadingListener{
    final SearchResultAdapter adapter;

    /*default*/ EmptyImageLoadListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
        }
