/*
 * Feeds the home recommend grid from the activity's recommendList, building one tile per entry
 * with a cover scaled to the column width, a title and an update label. Rows are recycled through
 * a HomeGridViewHolder kept in the view tag. Each bind starts a cover load through
 * HomeImageLoadListener and attaches a HomeItemClickListener for that entry.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.MediaInfo;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.ImageDisplay;

/**
 * 首页推荐列表适配器
 *
 */
public class HomeGridAdapter extends BaseAdapter {

    final HomeActivity activity;

    private LayoutInflater inflater;

    private int itemHeight;

    private int screenWidth;

    private int columnWidth;

    private String statusText;
    private String formattedText;

    public HomeGridAdapter(HomeActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        screenWidth = AppUtils.getScreenWidth(activity.getApplicationContext());
        // Two columns share the width left after 48 units of spacing, e.g. a 1080 wide screen
        // gives (1080 - 48) / 2 = 516 per column.
        columnWidth = (screenWidth - 48) / 2;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return activity.recommendList != null ? activity.recommendList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.recommendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeGridViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_layout, null);
            holder = new HomeGridViewHolder(this);
            holder.imageLayout = (FrameLayout) convertView.findViewById(R.id.fItemImageLayout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.fImgView);
            holder.titleView = (TextView) convertView.findViewById(R.id.fItemTitle);
            holder.updateView = (TextView) convertView.findViewById(R.id.fItemUpdate);
            convertView.setTag(holder);
        } else {
            holder = (HomeGridViewHolder) convertView.getTag();
        }
        if (activity.recommendList != null && activity.recommendList.size() > 0) {
            MediaInfo mi = activity.recommendList.get(position);
            if (mi.getPage() != 0) {
                // The cover keeps its aspect ratio, since page and pageSize hold the image width
                // and height read from litpic_width and litpic_height, e.g. 516 / 300 * 450 gives
                // a height of 774.
                itemHeight = (int) (((float)columnWidth / mi.getPage()) * mi.getPageSize());
                FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(columnWidth, itemHeight);
                holder.imageView.setLayoutParams(imgParams);
            }
            // The request is tied to the row's image view, so once a recycled row shows another
            // item, a late cover of the old item is dropped instead of reaching this holder.
            ImageDisplay.displayImage(mi.getDescription(), holder.imageView, new HomeImageLoadListener(this, holder));
            holder.titleView.setText(mi.getTitle());
            // The label resource depends on whether the category text contains "完结", and the url
            // field is filled into it with String.format.
            if (mi.getCategory().contains("完结")) {
                statusText = activity.getResources().getString(R.string.overLabel);
            } else {
                statusText = activity.getResources().getString(R.string.updateLabel);
            }
            formattedText = String.format(statusText, mi.getUrl());
            holder.updateView.setText(formattedText);
            // A new click listener is attached on every bind, so a recycled row always opens the
            // entry it currently shows.
            convertView.setOnClickListener(new HomeItemClickListener(this, mi));
        }
        return convertView;
    }
}
