/*
 * Select-all toggle for edit mode. It either ticks every row index 0 to items.size()-1 and sets
 * the count to the list size, or unticks them all and zeroes the count. The button text flips
 * between the all_select and cancel strings, and the delete label and list are then refreshed.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;

class CollectSelectAllListener implements View.OnClickListener {
	final CollectActivity activity;

	CollectSelectAllListener(final CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.allSelected) {
			for (int i = 0; i < activity.items.size(); i++) {
				activity.selectedMap.put(i, false);
			}
			activity.allSelected = false;
			activity.selectedCount = 0;
			activity.selectAllButton.setText(R.string.all_select);
		} else {
			for (int i = 0; i < activity.items.size(); i++) {
				activity.selectedMap.put(i, true);
			}
			activity.allSelected = true;
			activity.selectedCount = activity.items.size();
			activity.selectAllButton.setText(R.string.cancel);
		}
		activity.updateDeleteLabel(activity.selectedCount);

		activity.adapter.notifyDataSetChanged();
	}
}
