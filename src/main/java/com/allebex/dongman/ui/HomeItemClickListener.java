/*
 * Opens a recommended entry. A non-empty cover value is treated as a web address and opened in
 * WebViewActivity with a title and pid; otherwise DetailActivity is opened with the entry's count
 * as its id.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.MediaInfo;

class HomeItemClickListener implements View.OnClickListener {

    private final MediaInfo item;

    final HomeGridAdapter adapter;

    HomeItemClickListener(HomeGridAdapter adapter, MediaInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null entry makes the click do nothing.
        if (item != null) {
            if (item.getCover() != null && !"".equals(item.getCover())) {
                Intent intent = new Intent(adapter.activity, WebViewActivity.class);
                intent.putExtra("url", item.getCover());
                intent.putExtra("title", item.getTitle());
                // Both paths pass getCount, which holds the feed's ID.
                intent.putExtra("pid", item.getCount());
                adapter.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.activity, DetailActivity.class);
                intent.putExtra("id", item.getCount());
                adapter.activity.startActivity(intent);
            }
        }
    }
}
