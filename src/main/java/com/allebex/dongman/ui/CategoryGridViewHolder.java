/*
 * Holds one category grid row's frame, cover image and title, so a reused row does not look these
 * views up again.
 */
package com.allebex.dongman.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class CategoryGridViewHolder {
    FrameLayout layout;
    public ImageView cover;
    public TextView title;
    final CategoryGridAdapter adapter;

    CategoryGridViewHolder(CategoryGridAdapter f) {

        adapter = f;
    }
}
