package com.allebex.dongman.widget.player;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Comment;

/**
 * Episode grid of the player: one label per episode, the playing one in green. A tap closes the
 * grid and asks the host to play that episode.
 */
class PlayListAdapter extends BaseAdapter implements View.OnClickListener {
    final PlayerMediaController controller;

    PlayListAdapter(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public int getCount() {
        // playItems may be null before an episode list is given; the grid then shows nothing.
        return controller.playItems == null ? 0 : controller.playItems.size();
    }

    @Override
    public Object getItem(int position) {
        return controller.playItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled label keeps its padding, background and listener from when it was made. Only
        // text, color and tag are set again for each position.
        TextView label = (TextView) convertView;
        if (label == null) {
            label = new TextView(controller.context);
            label.setGravity(Gravity.CENTER);
            label.setPadding(20, 20, 20, 20);
            label.setBackgroundResource(R.drawable.btn_layer_bg);
            label.setOnClickListener(this);
        }
        label.setText(((Comment) getItem(position)).getName());
        label.setTextColor(controller.context.getResources().getColor(position == controller.playIndex
                ? R.color.text_color_green : R.color.player_text_color_white));
        // The position travels in the tag so that one shared click listener serves every label.
        label.setTag(position);
        return label;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // The order is hide the grid, mark the new index, then tell the host. Without a host the
        // index still changes.
        controller.hidePlayList();
        controller.setPlayIndex(position);
        if (controller.extraListener != null) {
            controller.extraListener.onEpisodeSelected(position);
        }
    }
}
