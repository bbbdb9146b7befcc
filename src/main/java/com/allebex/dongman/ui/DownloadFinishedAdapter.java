/*
 * Adapter for completed downloads, backed by activity.finishedTasks and sharing selectedMap with
 * the check and click listeners. The constructor resets selectedMap to one false entry per
 * finished task, so its keys are positions 0 to n-1. getView reuses a row's holder through the
 * view tag and fills in the title, size and watch progress. The checkbox is shown and restored
 * from selectedMap only in editMode. Row taps are handed to FinishedItemClickListener.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.StorageUtils;
import com.allebex.dongman.widget.button.CircularProgressButton;

public class DownloadFinishedAdapter extends BaseAdapter {

    final DownloadTaskActivity activity;

    private LayoutInflater inflater;

    public DownloadFinishedAdapter(DownloadTaskActivity activity, Context ctx) {
        this.activity = activity;

        this.inflater = LayoutInflater.from(ctx);
        // Clearing before refilling drops entries for positions beyond the current list, which a
        // longer earlier list could have left.
        this.activity.selectedMap.clear();

        for (int i = 0; i < this.activity.finishedTasks.size(); i++) {
            this.activity.selectedMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return this.activity.finishedTasks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.finishedTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FinishedItemHolder holder;

        if (convertView == null) {
            holder = new FinishedItemHolder(this);
            convertView = this.inflater.inflate(R.layout.item_dl_finish, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.sItemCheck);
            holder.progressButton = (CircularProgressButton) convertView.findViewById(R.id.sItemDlBtn);
            holder.titleView = (TextView) convertView.findViewById(R.id.sItemTitle);
            holder.sizeView = (TextView) convertView.findViewById(R.id.sItemSize);
            holder.watchView = (TextView) convertView.findViewById(R.id.sItemWatch);
            convertView.setTag(holder);
        } else {
            holder = (FinishedItemHolder) convertView.getTag();
        }

        // Each finished row gets button status 2 and progress 100, whatever the item holds.
        holder.progressButton.setStatus(2);
        AnimeItem anime = (AnimeItem) this.activity.finishedTasks.get(position);
        holder.progressButton.setProgress(100);
        holder.titleView.setText(anime.getName());
        // The size label is taken from getSize(), which this adapter treats as the total byte
        // count.
        holder.sizeView.setText(StorageUtils.formatSize(anime.getSize()));

        // Default is "not watched"; the first Article whose getWatchEpisodeId() equals this item's
        // getSort() replaces it with the last watched time. A null or empty watchRecords keeps
        // the default.
        String progress = "未观看";
        if (this.activity.watchRecords != null && this.activity.watchRecords.size() > 0) {
            for (Article article : this.activity.watchRecords) {
                if (article.getWatchEpisodeId() == anime.getSort()) {
                    progress = "上次观看到" + this.activity.formatDuration((int) article.getWatchTime());
                    break;
                }
            }
        }
        holder.watchView.setText(progress);
        // The new listener replaces the recycled row's old one before setChecked runs. The
        // programmatic check therefore writes to this position, and the value it writes back is
        // the same one it read.
        holder.checkBox.setOnCheckedChangeListener(new FinishedCheckListener(this, position));

        if (this.activity.editMode) {
            AppUtils.showView(holder.checkBox);
            // Unboxing needs an entry for this position, which the constructor and the other
            // selection listeners put for each index of finishedTasks.
            holder.checkBox.setChecked(this.activity.selectedMap.get(position));
        } else {
            AppUtils.hideView(holder.checkBox);
        }

        // A fresh listener is made on each bind so that it captures this row's current position
        // and item, not those of the view's earlier use.
        convertView.setOnClickListener(new FinishedItemClickListener(this, holder, position, anime));
        return convertView;
    }
}
