/*
 * Holds the four views of a search-result row; SearchResultAdapter stores it as the row's tag, so
 * a recycled row skips the view lookups.
 */
package com.allebex.dongman.ui;

import android.widget.ImageView;
import android.widget.TextView;

class SearchResultViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView tags;
        public TextView lastUpdate;
    final SearchResultAdapter adapter;

    SearchResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
