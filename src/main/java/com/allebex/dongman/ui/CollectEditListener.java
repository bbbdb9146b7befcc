/*
 * Toggles edit mode on the collections screen. Entering shows the bottom bar, unticks rows 0 to
 * items.size()-1 and resets the count and delete label. Leaving only hides the bar and keeps the
 * ticks until the next entry clears them.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.util.AppUtils;

class CollectEditListener implements View.OnClickListener {
	final CollectActivity activity;

	CollectEditListener(final CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.inEditMode) {
			activity.inEditMode = true;
			AppUtils.showView(activity.bottomBar);
			for (int i = 0; i < activity.items.size(); i++) {
				activity.selectedMap.put(i, false);
			}
			activity.selectedCount = 0;
			activity.updateDeleteLabel(activity.selectedCount);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.inEditMode = false;
			AppUtils.hideView(activity.bottomBar);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
