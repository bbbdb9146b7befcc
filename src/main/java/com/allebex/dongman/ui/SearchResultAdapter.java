/*
 * Binds search results from SearchResultActivity.resultList into rows, reading that list on every
 * call. Each row shows a title, space-joined tags, a status line built from a format string, and a
 * thumbnail. A tap opens DetailActivity through SearchResultItemClickListener.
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
import com.allebex.dongman.model.MediaInfo;
import com.allebex.dongman.util.ArrayUtils;
import com.allebex.dongman.util.ImageDisplay;

class SearchResultAdapter extends BaseAdapter {
    final SearchResultActivity activity;
    private LayoutInflater inflater;

    public SearchResultAdapter(SearchResultActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0 and getItem returns null, so rows are tied to data only by their
        // position in resultList.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        // Views are found once when a row is inflated and are kept in a SearchResultViewHolder set
        // as the tag; a recycled row reads them back from that tag.
        if (null == convertView) {
            holder = new SearchResultViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_category, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.sItemIcon);
            holder.title = (TextView) convertView.findViewById(R.id.sItemTitle);
            holder.tags = (TextView) convertView.findViewById(R.id.sItemTags);
            holder.lastUpdate = (TextView) convertView.findViewById(R.id.sItemLastUP);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }
        final MediaInfo item = (MediaInfo) activity.resultList.get(position);
        holder.title.setText(item.getTitle());
        // getImages holds the "tags" field that SearchResultResponseHandler split on spaces, so
        // this join rebuilds that string.
        holder.tags.setText(ArrayUtils.join(item.getImages(), " "));
        // A category containing 完结 (finished) selects the overLabel format and any other category
        // selects updateLabel. labelFormat and labelText are activity fields overwritten by each
        // row bind.
        if (item.getCategory().contains("完结"))
            activity.labelFormat = activity.getResources().getString(R.string.overLabel);
        else
            activity.labelFormat = activity.getResources().getString(R.string.updateLabel);
        // labelFormat is used as a format string and filled with item.getUrl(); the result becomes
        // the row's last-update text.
        activity.labelText = String.format(activity.labelFormat, item.getUrl());
        holder.lastUpdate.setText(activity.labelText);
        // The thumbnail URL is item.getDescription(), which the response handler fills from the
        // "litpic" field.
        ImageDisplay.displayImage(item.getDescription(),
                holder.icon, new EmptyImageLoadListener(this));
        convertView.setOnClickListener(new SearchResultItemClickListener(this, item));
        return convertView;
    }
}
