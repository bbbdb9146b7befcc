/*
 * Feeds UpdateScheduleActivity's grid from the activity's weekList. Each cell shows a title and a
 * poster, and cells are grouped under sticky headers by day index. The adapter keeps no list of
 * its own. ScheduleResponseHandler fills weekList, and the activity's handler calls
 * notifyDataSetChanged to redraw. getHeaderId and getHeaderView read the same weekList entry, so a
 * header's id and its label both come from the first item of its group.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Collection;
import com.allebex.dongman.util.ImageDisplay;
import com.allebex.dongman.widget.roundedimage.RoundedImageView;
import com.allebex.dongman.widget.stickygridheaders.StickyHeaderAdapter;

public class ScheduleAdapter extends BaseAdapter implements StickyHeaderAdapter {
    final UpdateScheduleActivity activity;
    private LayoutInflater inflater;

    public ScheduleAdapter(UpdateScheduleActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adjacent items with the same day index share one header. ScheduleResponseHandler adds each
     * day's items together to a single list, so every day index forms one contiguous run in
     * weekList.
     */
    public long getHeaderId(int position) {
        return ((Collection) activity.weekList.get(position)).getDayIndex();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ScheduleHeaderHolder holder;

        // A null convertView means there is no row to recycle, so a new header is inflated and its
        // holder is stored in the tag; otherwise the holder from the tag is reused.
        if (convertView == null) {
            holder = new ScheduleHeaderHolder();
            convertView = this.inflater.inflate(R.layout.item_list_watch_records_header, parent, false);
            holder.headerText = ((TextView) convertView.findViewById(R.id.list_header));
            convertView.setTag(holder);
        } else {
            holder = (ScheduleHeaderHolder) convertView.getTag();
        }
        holder.headerText.setText(((Collection) activity.weekList.get(position)).getDescription());
        return convertView;
    }

    public int getCount() {
        return activity.weekList.size();
    }

    public Object getItem(int position) {
        return activity.weekList.get(position);
    }

    public long getItemId(int position) {
        // Every item reports id 0, so item ids cannot tell items apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleItemHolder holder;

        if (convertView == null) {
            holder = new ScheduleItemHolder();
            convertView = this.inflater.inflate(R.layout.item_sticky_gridview, parent, false);
            holder.icon = ((RoundedImageView) convertView.findViewById(R.id.sItemIcon));
            holder.title = ((TextView) convertView.findViewById(R.id.sItemTitle));
            convertView.setTag(holder);
        } else {
            holder = (ScheduleItemHolder) convertView.getTag();
        }
        holder.title.setText(((Collection) activity.weekList.get(position)).getTitle());
        // A new loading listener and a new click listener are made on each bind, so a recycled
        // cell carries its current position and not the one it was first built for.
        ImageDisplay.displayImage(((Collection) activity.weekList.get(position)).getLitpic(), holder.icon, new PosterLoadListener(this, holder));
        convertView.setOnClickListener(new ScheduleItemClickListener(this, position));
        return convertView;
    }
}
