/*
 * Caches one grid cell's episode button and downloaded icon in the cell's tag for reuse.
 */
package com.allebex.dongman.ui;

import android.widget.Button;
import android.widget.ImageView;

class EpisodeViewHolder {

    public Button button;
    public ImageView downloadedIcon;
    final DownloadGridAdapter adapter;

    EpisodeViewHolder(DownloadGridAdapter adapter) {
        this.adapter = adapter;
    }
}
