/*
 * Lists the hot search words on the search screen, reading SearchActivity.hotList on every call so
 * rows follow that list's current contents. Each row shows a numbered rank badge and the word, and
 * gets its own SearchRankItemClickListener.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.dongman.R;

class SearchRankAdapter extends BaseAdapter {
    final SearchActivity activity;
    private LayoutInflater inflater;

    public SearchRankAdapter(SearchActivity activity, Context context) {
        this.activity = activity;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.hotList.size();
    }

    @Override
    public Object getItem(int position) {
        // Nothing is returned as an item; rows are bound straight from hotList by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: a new one is inflated only when there is no view to recycle, and the
        // lookups below run on every bind.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_search_rank_list, null);
        }
        ImageView rankNum = (ImageView) convertView.findViewById(R.id.fItemRank);
        TextView keyName = (TextView) convertView.findViewById(R.id.fItemKey);
        // Positions 0 to 9 map to the badges rank_num1 to rank_num10.
        // SearchHotWordsResponseHandler fills at most ten words, which these cover. For a later
        // position icon stays 0 and the background is left unchanged.
        int icon = 0;
        if (position == 0) {
            icon = R.drawable.rank_num1;
        } else if (position == 1) {
            icon = R.drawable.rank_num2;
        } else if (position == 2) {
            icon = R.drawable.rank_num3;
        } else if (position == 3) {
            icon = R.drawable.rank_num4;
        } else if (position == 4) {
            icon = R.drawable.rank_num5;
        } else if (position == 5) {
            icon = R.drawable.rank_num6;
        } else if (position == 6) {
            icon = R.drawable.rank_num7;
        } else if (position == 7) {
            icon = R.drawable.rank_num8;
        } else if (position == 8) {
            icon = R.drawable.rank_num9;
        } else if (position == 9) {
            icon = R.drawable.rank_num10;
        }
        if (icon != 0) {
            rankNum.setBackgroundResource(icon);
        }
        keyName.setText((CharSequence) activity.hotList.get(position));
        // A fresh listener is set on every bind, so its captured position matches the row's
        // current index.
        convertView.setOnClickListener(new SearchRankItemClickListener(this, position));
        return convertView;
    }
}
