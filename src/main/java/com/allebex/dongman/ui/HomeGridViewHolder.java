/*
 * Caches one home tile's image frame, cover image, title and update label; HomeGridAdapter stores
 * it as the row view's tag.
 */
package com.allebex.dongman.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class HomeGridViewHolder {

    final HomeGridAdapter adapter;

    TextView titleView;

    FrameLayout imageLayout;

    ImageView imageView;

    TextView updateView;

    HomeGridViewHolder(HomeGridAdapter adapter) {
        this.adapter = adapter;
    }
}
