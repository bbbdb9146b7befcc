/*
 * Supplies rows for the list screen from that activity's items. Each row view is created once and
 * then reused through a ListViewHolder kept in its tag. Each bind fills the title, the tags, a
 * status line and the cover image, and attaches a listener that opens the detail screen for that
 * item. The row count follows activity.items, so whoever changes that list must then call
 * notifyDataSetChanged.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.MediaInfo;
import com.allebex.dongman.util.ArrayUtils;
import com.allebex.dongman.util.ImageDisplay;
import com.allebex.dongman.widget.roundedimage.RoundedImageView;

/**
 * Binds activity items to list rows, reusing row views through a ListViewHolder.
 */
class ListItemAdapter extends BaseAdapter {
    /**
     * The list screen whose items this adapter reads, and whose statusLabel and lastUpdateText it
     * overwrites on every bind.
     */
    final ListActivity activity;

    private LayoutInflater inflater;

    public ListItemAdapter(ListActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            holder = new ListViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_category, null);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.sItemIcon);
            holder.title = (TextView) convertView.findViewById(R.id.sItemTitle);
            holder.tags = (TextView) convertView.findViewById(R.id.sItemTags);
            holder.lastUpdate = (TextView) convertView.findViewById(R.id.sItemLastUP);
            // Storing the holder in the tag lets a recycled view skip the four findViewById
            // lookups on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        // Rows are bound straight from activity.items by position; getItem and getItemId are not
        // used for this.
        final MediaInfo item = activity.items.get(position);
        // Display media information.
        holder.title.setText(item.getTitle());
        // The tags line joins the item's images array with spaces. ListResponseHandler filled that
        // array by splitting the "tags" field on spaces, so "a b" shows as "a b".
        holder.tags.setText(ArrayUtils.join(item.getImages(), " "));
        String category = item.getCategory();

        // Display the latest 'episode label' for current show
        if (category.contains("\u5b8c\u7ed3")) {
            // A category containing the fixed marker text selects overLabel, and any other
            // category selects updateLabel. The chosen format string is stored on the activity and
            // replaced again by each later row.
            activity.statusLabel = activity.getResources().getString(R.string.overLabel);
        } else {
            activity.statusLabel = activity.getResources().getString(R.string.updateLabel);
        }

        // The label's format placeholder is filled with the item's url field, which holds the
        // response's "newjititle" value.
        activity.lastUpdateText = String.format(activity.statusLabel, item.getUrl());
        holder.lastUpdate.setText(activity.lastUpdateText);

        // Display cover image for current show.
        ImageDisplay.displayImage(item.getDescription(), holder.icon, new CoverImageLoadListener(this, holder));

        // Listen for whenever the item is clicked. Starts the detail activity.
        convertView.setOnClickListener(new ListItemClickListener(this, item));

        return convertView;
    }
}
