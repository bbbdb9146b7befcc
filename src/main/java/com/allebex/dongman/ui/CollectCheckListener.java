/*
 * Records a row's checkbox change in the activity's selectedMap, recounts the ticks, and updates
 * the select-all button and the delete label.
 */
package com.allebex.dongman.ui;

import android.widget.CompoundButton;

import com.allebex.dongman.R;

class CollectCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final int position;
	final CollectAdapter adapter;
	
	CollectCheckListener(final CollectAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		this.adapter.activity.selectedMap.put(this.position, isChecked);
		this.adapter.activity.selectedCount = 0;
		// Counting reads keys 0 to size-1, which the adapter seeds. With 3 rows and rows 0 and 2
		// ticked, the count is 2, not 3, so allSelected becomes false.
		for (int k = 0; k < this.adapter.activity.selectedMap.size(); k++) {
			if (this.adapter.activity.selectedMap.get(k))
				this.adapter.activity.selectedCount += 1;
		}
		// allSelected follows the count, so unchecking a row after select-all clears it.
		if (this.adapter.activity.selectedCount == this.adapter.activity.items.size()) {
			this.adapter.activity.allSelected = true;
			this.adapter.activity.selectAllButton.setText(R.string.cancel);
		} else {
			this.adapter.activity.allSelected = false;
			this.adapter.activity.selectAllButton.setText(R.string.all_select);
		}
		this.adapter.activity.updateDeleteLabel(this.adapter.activity.selectedCount);
	}
	
}
