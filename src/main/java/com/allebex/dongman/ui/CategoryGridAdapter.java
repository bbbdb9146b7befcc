/*
 * Fills a category grid in which each row shows a category's cover image and name, read from a
 * list held by reference. The layout mode sets the cover size from the screen width: two wide
 * covers per row for mode 0, three square ones otherwise. Recycled rows keep their views in a
 * CategoryGridViewHolder stored as the row's tag, so only new rows are inflated and searched.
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
import com.allebex.dongman.model.Category;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.ImageDisplay;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
    final CategoryActivity activity;
    FrameLayout.LayoutParams itemLayoutParams;
    int itemWidth = 0;
    int itemHeight = 0;

    public CategoryGridAdapter(CategoryActivity activity, Context context,
            List<Category> items, int layoutMode) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        screenWidth = AppUtils.getScreenWidth(context);
        this.items = items;
        this.layoutMode = layoutMode;
    }

    private LayoutInflater inflater;
    private List<Category> items;
    private int screenWidth;
    private int layoutMode;

    @Override
    public int getCount() {
        // The count is read from the caller's list on each call, so changes made to that list show
        // after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0 for all. Click handlers must
        // read categories from the list passed in, not through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryGridViewHolder holder = null;
        // A null convertView means there is no row to reuse. The holder is made once and stored as
        // the tag so a reused row skips findViewById.
        if (convertView == null) {
            holder = new CategoryGridViewHolder(this);
            convertView = inflater.inflate(R.layout.item_category, null);

            holder.layout = (FrameLayout) convertView
                    .findViewById(R.id.cItemCategoryLayout);
            holder.cover = (ImageView) convertView.findViewById(R.id.cItemCover);
            holder.title = (TextView) convertView.findViewById(R.id.cItemTitle);
            convertView.setTag(holder);
        } else {
            holder = (CategoryGridViewHolder) convertView.getTag();
        }
        Category item = items.get(position);

        // Example with screenWidth 1080: mode 0 gives width (1080-22)/2 = 529 and height 1058*2/9
        // = 235 after integer division. Mode 1 gives width and height 1048/3 = 349.
        if (layoutMode == 0) {
            // two wide covers per row
            itemWidth = (screenWidth - 22) / 2;
            itemHeight = (screenWidth - 22) * 2 / 9;
        } else {
            // three square covers per row
            itemWidth = (screenWidth - 32) / 3;
            itemHeight = itemWidth;
        }
        // The sizes are recomputed into shared fields on each call. Every row gets the same size
        // for a given mode and screen width.
        itemLayoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        holder.cover.setLayoutParams(itemLayoutParams);

        // The cover URL is a fixed prefix followed by the category's code.
        ImageDisplay.displayImage("http://comic-data.example/mobileapp/" + item.getCode(),
                holder.cover, new CategoryGridImageLoadListener(this));
        holder.title.setText(item.getName());

        return convertView;
    }

}
