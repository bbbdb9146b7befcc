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
			for (int i = 0; i < activity.collectList.size(); i++) {
				activity.checkedStates.put(i, false);
			}
			activity.allSelected = false;
			activity.selectedCount = 0;
			activity.selectAllView.setText(R.string.all_select);
		} else {
			for (int i = 0; i < activity.collectList.size(); i++) {
				activity.checkedStates.put(i, true);
			}
			activity.allSelected = true;
			activity.selectedCount = activity.collectList.size();
			activity.selectAllView.setText(R.string.cancel);
		}
		activity.updateBottomView(activity.selectedCount);

		activity.listAdapter.notifyDataSetChanged();
	}
}
