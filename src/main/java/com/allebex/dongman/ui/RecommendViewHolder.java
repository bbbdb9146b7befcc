/*
 * Caches the cover, title, tags and update-line views of one recommendation row, stored as the
 * row's view tag for reuse.
 */
package com.allebex.dongman.ui;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendViewHolder {
    public ImageView cover;
    public TextView title;
    final RecommendAdapter adapter;
    public TextView lastUpdate;
    public TextView tags;

    RecommendViewHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
