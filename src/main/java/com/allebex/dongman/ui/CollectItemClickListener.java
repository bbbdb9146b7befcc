/*
 * Handles a tap on a collect row by first clearing the row's update point. In edit mode it toggles
 * the row's checkbox and recounts the selections; otherwise it opens DetailActivity with the
 * item's vid as "id".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.R;
import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.util.AppUtils;

class CollectItemClickListener implements View.OnClickListener {

	private final ChapterInfo item;
	private final CollectViewHolder holder;
	private final int position;
	final CollectAdapter adapter;

	CollectItemClickListener(final CollectAdapter adapter, final ChapterInfo item, final CollectViewHolder holder, final int position) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Disabling the collectMap entry keeps the point icon hidden when the adapter binds this
		// row again.
		if (this.adapter.activity.collectMap != null && this.adapter.activity.collectMap.containsKey(this.item.getVid())) {
			this.adapter.activity.collectMap.get(this.item.getVid()).setEnabled(false);
		}
		AppUtils.hideView(this.holder.pointIcon);
		if (this.adapter.activity.inEditMode) {
			// setChecked also fires the CollectCheckListener attached in getView, which stores the
			// same state and recounts; the lines below repeat that with the same result.
			this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
			this.adapter.activity.selectedMap.put(this.position, this.holder.checkBox.isChecked());
			this.adapter.activity.selectedCount = 0;
			for (int k = 0; k < this.adapter.activity.selectedMap.size(); k++) {
				if (this.adapter.activity.selectedMap.get(k))
					this.adapter.activity.selectedCount += 1;
			}
			// Only the all-ticked case is set here; the check listener fired above also covers the
			// other case.
			if (this.adapter.activity.selectedCount == this.adapter.activity.items.size()) {
				this.adapter.activity.allSelected = true;
				this.adapter.activity.selectAllButton.setText(R.string.cancel);
			}
			this.adapter.activity.updateDeleteLabel(this.adapter.activity.selectedCount);
		} else {
			Intent intent = new Intent(this.adapter.activity, DetailActivity.class);
			intent.putExtra("id", this.item.getVid());
			this.adapter.activity.startActivity(intent);
		}
	}

}
