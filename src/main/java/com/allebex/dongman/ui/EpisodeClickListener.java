/*
 * Toggles one episode's selection in DownloadActivity when its grid button is clicked. It updates
 * selectedMap, selectedCount, allSelected and the select-all button text, then restyles the held
 * button directly and refreshes the download label.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;

class EpisodeClickListener implements View.OnClickListener {
    final DownloadGridAdapter adapter;
    private final int position;
    private final EpisodeViewHolder holder;

    EpisodeClickListener(DownloadGridAdapter adapter, int position, EpisodeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.selectedMap.get(position)) {
            adapter.activity.selectedMap.put(position, false);
            // Deselecting lowers the count but never below 0, and any count under the list size
            // puts the select-all button back to its select-all text.
            adapter.activity.selectedCount = adapter.activity.selectedCount - 1 >= 0 ? adapter.activity.selectedCount - 1
                    : 0;
            if (adapter.activity.selectedCount < adapter.activity.playList
                    .size()) {
                adapter.activity.allSelectButton
                        .setText(R.string.all_select);
            }
            // The button is restyled through the holder instead of redrawing the grid, so its look
            // matches the map at once.
            holder.button.setTextColor(adapter.context
                    .getResources().getColor(R.color.text_color_grey));
            holder.button
                    .setBackgroundResource(R.drawable.episode_white_btn);
            adapter.activity.allSelected = false;
        } else {
            adapter.activity.selectedMap.put(position, true);
            // Selecting raises the count but caps it at the list size. With 10 episodes and a
            // count already at 10, the count stays 10 and everything is marked selected.
            adapter.activity.selectedCount = adapter.activity.selectedCount + 1 <= adapter.activity.playList
                    .size() ? adapter.activity.selectedCount + 1
                    : adapter.activity.playList.size();

            if (adapter.activity.selectedCount == adapter.activity.playList
                    .size()) {
                adapter.activity.allSelectButton
                        .setText(R.string.cancel);
                adapter.activity.allSelected = true;
            } else {
                adapter.activity.allSelected = false;
            }
            holder.button.setTextColor(adapter.context
                    .getResources().getColor(
                    R.drawable.common_green_btn_text_color));
            holder.button
                    .setBackgroundResource(R.drawable.common_green_btn);
        }
        adapter.activity.updateDownloadLabel(adapter.activity.selectedCount);
    }
}
