/*
 * Backs a list of search-history rows by reading SearchActivity.historyList directly on every
 * call, so it keeps no copy of its own. After that list changes, notifyDataSetChanged must be
 * called for the view to refresh.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.dongman.R;

/**
 * Lists the keywords held in the activity's historyList, one per row.
 */
class HistoryAdapter extends BaseAdapter {
    final SearchActivity activity;
    private LayoutInflater inflater;

    HistoryAdapter(SearchActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no recycled view, and inflating with a null parent
        // ignores the root's layout params. Each item must be a CharSequence for the cast below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vw_autocomplateview, null);
        }
        ((TextView) convertView.findViewById(R.id.auto_text)).setText((CharSequence) activity.historyList.get(position));
        return convertView;
    }
}
