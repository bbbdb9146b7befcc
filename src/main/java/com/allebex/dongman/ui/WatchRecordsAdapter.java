/*
 * Binds WatchRecordsActivity's recordList to rows showing a title, an episode and the last-watched
 * time, and binds its headerItems to pinned headers. The adapter holds no row state: editing,
 * selectedMap and recordList are read on each bind. The listeners and other handlers change those
 * fields and then call notifyDataSetChanged to redraw. Each bind attaches a fresh
 * WatchRecordCheckListener and WatchRecordItemClickListener tied to the current position.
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
import com.allebex.dongman.model.Article;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.widget.pinnedheaderlistview.PinnedHeaderAdapter;

/**
 * Shows watch records under pinned headers; the checked state is kept in activity.selectedMap by
 * position.
 */
class WatchRecordsAdapter extends BaseAdapter implements PinnedHeaderAdapter {
    final WatchRecordsActivity activity;
    private LayoutInflater inflater;

    public WatchRecordsAdapter(WatchRecordsActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // Seeds selectedMap with false for each index from 0 to size-1, because getView unboxes
        // the entry for every row it binds. A recordList that later grows needs entries for its
        // new indices before those rows are bound, otherwise unboxing null throws.
        for (int position = 0; position < activity.recordList.size(); position++) {
            activity.selectedMap.put(position, false);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Looks up headerItems by the position it is given and unboxes the group's Long time, so a
        // group with no time set throws here.
        return ((WatchRecordGroup) activity.headerItems.get(position)).getTime();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        GroupHeaderHolder holder;

        if (convertView == null) {
            holder = new GroupHeaderHolder(this);
            convertView = inflater.inflate(R.layout.item_list_watch_records_header, parent, false);
            holder.title = ((TextView) convertView.findViewById(R.id.list_header));
            convertView.setTag(holder);
        } else {
            holder = (GroupHeaderHolder) convertView.getTag();
        }
        holder.title.setText(((WatchRecordGroup) activity.headerItems.get(position)).getTitle());
        return convertView;
    }

    @Override
    public int getCount() {
        return activity.recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WatchRecordHolder holder;

        if (convertView == null) {
            holder = new WatchRecordHolder(this);
            convertView = inflater.inflate(R.layout.item_list_watch_records, parent, false);
            holder.checkBox = ((CheckBox) convertView.findViewById(R.id.sItemCheck));
            holder.titleView = ((TextView) convertView.findViewById(R.id.sItemTitle));
            holder.episodeView = ((TextView) convertView.findViewById(R.id.sItemEpisode));
            holder.watchTimeView = ((TextView) convertView.findViewById(R.id.sItemWatchTime));
            convertView.setTag(holder);
        } else {
            holder = (WatchRecordHolder) convertView.getTag();
        }
        // The checkbox follows activity.editing on each bind, so switching edit mode takes effect
        // on the next notifyDataSetChanged.
        if (activity.editing) {
            AppUtils.showView(holder.checkBox);
        } else {
            AppUtils.hideView(holder.checkBox);
        }
        Article article = (Article) activity.recordList.get(position);
        // The recycled row's listener is detached first, so restoring the stored state does not
        // write to its old position; the new listener is attached after.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(((Boolean) activity.selectedMap.get(position)).booleanValue());
        holder.checkBox.setOnCheckedChangeListener(new WatchRecordCheckListener(this, position));
        holder.titleView.setText(article.getTitle());
        holder.episodeView.setText(article.getWatchEpisode());
        // The watch time is cast to int before formatDuration is called; a value above
        // Integer.MAX_VALUE would wrap.
        holder.watchTimeView.setText("上次观看至" + activity.formatDuration((int) article.getWatchTime()));
        // The click listener receives the holder so that a tap in edit mode can flip this row's
        // checkbox.
        convertView.setOnClickListener(new WatchRecordItemClickListener(this, holder, position, article));
        return convertView;
    }
}
