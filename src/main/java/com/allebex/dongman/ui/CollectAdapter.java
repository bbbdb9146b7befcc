/*
 * Binds the collect list held by CollectActivity into rows, reading its items, edit mode,
 * selection map and collectMap directly from the activity. getView reuses rows through
 * CollectViewHolder and restores each checkbox from selectedMap. It then attaches a
 * CollectCheckListener and a CollectItemClickListener bound to the row's position, so both keep
 * selectedMap, selectedCount and the select-all button in step. The constructor is what seeds
 * selectedMap, so the adapter must be rebuilt whenever items changes length.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.ImageDisplay;
import com.allebex.dongman.widget.roundedimage.RoundedImageView;

/**
 * List adapter over the activity's collects; checkbox state lives in activity.selectedMap keyed by
 * row position, so the map must hold an entry for every position.
 */
public class CollectAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	final CollectActivity activity;
	
	public CollectAdapter(final CollectActivity activity, final Context context) {
		super();
		this.activity = activity;
        inflater = LayoutInflater.from(context);

		// Seed every position as unchecked; getView unboxes selectedMap.get(position), so a missing
		// key would throw. The map is emptied first, so no row of a longer earlier list stays
		// ticked past the end of this one.
		activity.selectedMap.clear();
		for (int i = 0; i < activity.items.size(); i++) {			
			activity.selectedMap.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, the same keys used in selectedMap.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectViewHolder holder;
		// Inflation and view lookup happen only for fresh rows; recycled rows carry their holder
		// in the tag set below.
		if (convertView == null) {
			holder = new CollectViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_collect, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.sItemCheck);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.sItemIcon);
            holder.updateIcon = (ImageView) convertView.findViewById(R.id.sItemUpdateIcon);
            holder.pointIcon = (ImageView) convertView.findViewById(R.id.sItemPoint);
            holder.title = (TextView) convertView.findViewById(R.id.sItemTitle);
            holder.updateTip = (TextView) convertView.findViewById(R.id.sItemUpdateTip);
            holder.watchText = (TextView) convertView.findViewById(R.id.sItemWatch);
            holder.lastUpdateText = (TextView) convertView.findViewById(R.id.sItemLastUP);

            convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}
		// Checkbox visibility follows edit mode on every bind, since a recycled row may have been
		// bound before the mode changed.
		if (this.activity.inEditMode) {
			AppUtils.showView(holder.checkBox);
		} else {
			AppUtils.hideView(holder.checkBox);
		}
		final ChapterInfo item = this.activity.items.get(position);
		// detach the recycled row's listener so restoring the state does not write to its old position
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(this.activity.selectedMap.get(position));
		// The new listener captures this position, so ticks land on the row now shown.
		holder.checkBox.setOnCheckedChangeListener(new CollectCheckListener(this, position));
		ImageDisplay.displayImage(item.getLitpic(), holder.icon, new CollectImageListener(this));
			
		holder.title.setText(item.getTitle());
		holder.updateTip.setText(item.getZtRead());
		// A null or empty watch title falls back to the unwatched text.
		if (item.getWatchTitle() != null && !"".equals(item.getWatchTitle())) {
			holder.watchText.setText("观看至" + item.getWatchTitle());
		} else {
			holder.watchText.setText("未看");
		}
		// The status text picks the label: text containing 完结 uses overLabel, otherwise
		// updateLabel, and the template's placeholder then receives the last-update text.
		// labelTemplate and updateText are activity fields overwritten on each row bind.
		if (item.getZt().contains("完结")) {
			this.activity.labelTemplate = this.activity.getResources().getString(R.string.overLabel);
		} else {
			this.activity.labelTemplate = this.activity.getResources().getString(R.string.updateLabel);
		}
		this.activity.updateText = String.format(this.activity.labelTemplate, item.getLastUpdate());
		// The point icon shows only for an enabled collectMap entry; CollectItemClickListener
		// disables the entry on tap, so later binds hide it.
		if (this.activity.collectMap != null) {
			if (this.activity.collectMap.containsKey(item.getVid())) {
				if (this.activity.collectMap.get(item.getVid()).isEnabled()) {
					AppUtils.showView(holder.pointIcon);
				} else {
					AppUtils.hideView(holder.pointIcon);				
				}
			}
		}
		holder.updateTip.setText(this.activity.updateText);
		// A fresh click listener per bind holds this row's item, holder and position.
		convertView.setOnClickListener(new CollectItemClickListener(this, item, holder, position));

		return convertView;
	}
}
