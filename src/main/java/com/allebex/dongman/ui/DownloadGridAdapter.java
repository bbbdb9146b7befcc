/*
 * Feeds the download screen's episode grid from DownloadActivity.playList, drawing each episode as
 * a button whose look follows the shared selectedMap and statusByEpisodeId. Every bound button
 * gets a fresh EpisodeClickListener, which flips the selection and restyles the button in place.
 * Finished episodes show a downloaded icon and become unclickable. The constructor seeds
 * selectedMap, so it must run after playList is filled, as PlayListResponseHandler does.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.AppUtils;

class DownloadGridAdapter extends BaseAdapter {

    final DownloadActivity activity;
    Context context;
    private LayoutInflater inflater;

    public DownloadGridAdapter(DownloadActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Every grid position gets a false entry, since getView and EpisodeClickListener unbox
        // selectedMap.get(position) and would throw on a missing key.
        for (int i = 0; i < this.activity.playList.size(); i++) {
            this.activity.selectedMap.put(i, false);
        }

    }

    @Override
    public int getCount() {
        return activity.playList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.playList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EpisodeViewHolder viewHolder = null;
        // A new cell is inflated and its views are cached in an EpisodeViewHolder tag. A recycled
        // cell reuses that holder, so every branch below must reset what the previous episode set.
        if (convertView == null) {
            viewHolder = new EpisodeViewHolder(this);
            convertView = inflater.inflate(R.layout.item_dl_playlist, null);
            viewHolder.button = (Button) convertView
                    .findViewById(R.id.btn_episode);
            viewHolder.downloadedIcon = (ImageView) convertView
                    .findViewById(R.id.sIconDownloaded);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EpisodeViewHolder) convertView.getTag();
        }
        Comment comment = activity.playList.get(position);
        viewHolder.button.setText(activity.playList.get(position).getName());
        // An episode without a play key is greyed out and loses the listener a recycled row had.
        // The status block below sets clickability again, so its value there is the final one.
        if (comment.getAvatar() == null || "".equals(comment.getAvatar())) {
            viewHolder.button.setTextColor(context.getResources().getColor(
                    R.color.text_color_grey));
            viewHolder.button
                    .setBackgroundResource(R.drawable.drawable_common_btn_grey_dark);
            viewHolder.button.setOnClickListener(null);
            viewHolder.button.setClickable(false);
        } else {
            // Selected episodes get the green style, and unselected ones get the grey-on-white
            // style.
            if (activity.selectedMap.get(position)) {
                viewHolder.button.setTextColor(context.getResources().getColor(
                        R.drawable.common_green_btn_text_color));
                viewHolder.button
                        .setBackgroundResource(R.drawable.common_green_btn);
            } else {
                viewHolder.button.setTextColor(context.getResources().getColor(
                        R.color.text_color_grey));
                viewHolder.button
                        .setBackgroundResource(R.drawable.episode_white_btn);
            }
            viewHolder.button.setClickable(true);
            // The listener keeps the holder so that a click can restyle this button directly
            // without a full redraw.
            viewHolder.button.setOnClickListener(new EpisodeClickListener(this, position, viewHolder));
        }
        // statusByEpisodeId is keyed by the episode's position field (its ID), not by the grid
        // position.
        if (activity.statusByEpisodeId != null && activity.statusByEpisodeId.containsKey(comment.getPosition())) {
            int status = activity.statusByEpisodeId.get(comment.getPosition());
            // Status 5 marks a finished download: the icon shows, and the button is made
            // unclickable and drawn unselected even if its map entry is true.
            if (status == 5) {
                AppUtils.showView(viewHolder.downloadedIcon);
                viewHolder.button.setClickable(false);
                viewHolder.button.setTextColor(context.getResources().getColor(
                        R.color.text_color_grey));
                viewHolder.button
                        .setBackgroundResource(R.drawable.episode_white_btn);
            } else {
                // Any other status, like an episode with no status entry at all, hides the icon
                // and leaves the button clickable.
                AppUtils.hideView(viewHolder.downloadedIcon);
                viewHolder.button.setClickable(true);
            }
        } else {
            AppUtils.hideView(viewHolder.downloadedIcon);
            viewHolder.button.setClickable(true);
        }
        return convertView;
    }
}
