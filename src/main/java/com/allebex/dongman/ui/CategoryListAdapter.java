/*
 * Feeds the category ListView straight from the activity's mediaList. Each row shows a title, the
 * joined tags, a status label and an image, and tapping the row opens that item's detail screen.
 * Inflated rows are reused through a CategoryViewHolder kept in the view's tag, and every bind
 * rewrites all fields and listeners, so recycled rows carry nothing over.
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

class CategoryListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final CategoryListActivity activity;

	public CategoryListAdapter(final CategoryListActivity activity, final Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}
	

	@Override
	public int getCount() {
		return activity.mediaList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so rows must be read from activity.mediaList by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			convertView = inflater.inflate(R.layout.item_list_category, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.sItemIcon);
			holder.titleView = (TextView) convertView.findViewById(R.id.sItemTitle);
			holder.tagsView = (TextView) convertView.findViewById(R.id.sItemTags);
			holder.lastUpdateView = (TextView) convertView.findViewById(R.id.sItemLastUP);

			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		MediaInfo item = (MediaInfo) activity.mediaList.get(position);
		holder.titleView.setText(item.getTitle());
		holder.tagsView.setText(ArrayUtils.join(item.getImages(), " "));

		// Category text containing "完结" picks the overLabel format and any other text picks
		// updateLabel; the result passes through the activity's shared labelFormat and labelText
		// fields, which are overwritten on every row.
		if (item.getCategory().contains("完结")) {
			activity.labelFormat = activity.getResources().getString(R.string.overLabel);
		} else {
			activity.labelFormat = activity.getResources().getString(R.string.updateLabel);
		}
		// The format receives the item's url field, which holds the server's "newjititle" value.
		activity.labelText = String.format(activity.labelFormat, item.getUrl());
		holder.lastUpdateView.setText(activity.labelText);

		// The description field holds the "litpic" value, used here as the image address.
		ImageDisplay.displayImage(item.getDescription(), holder.icon, new CategoryImageLoadListener(this, holder));

		convertView.setOnClickListener(new CategoryItemClickListener(this, item));

		return convertView;
	}
}
