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
		if (!activity.editing) {
			activity.editing = true;
			AppUtils.parseVideoLinks(activity.pageName);
			for (int i = 0; i < activity.collectList.size(); i++) {
				activity.checkedStates.put(i, false);
			}
			activity.selectedCount = 0;
			activity.updateBottomView(activity.selectedCount);
			activity.listAdapter.notifyDataSetChanged();
		} else {
			activity.editing = false;
			AppUtils.fetchText(activity.pageName);
			activity.listAdapter.notifyDataSetChanged();
		}
	}
}
