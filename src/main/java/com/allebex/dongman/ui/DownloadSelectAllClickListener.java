/*
 * Toggles select-all on the DownloadActivity's episode list. It writes a true or false flag for
 * each list index into the activity's selectedMap and keeps allSelected and selectedCount in step.
 * It then relabels the toggle button and refreshes the download label and the grid.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Comment;

class DownloadSelectAllClickListener implements View.OnClickListener {
	DownloadSelectAllClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.allSelected) {
			for (int j = 0; j < activity.playList.size(); j++) {
				activity.selectedMap.put(Integer.valueOf(j), Boolean.valueOf(false));
			}
			activity.allSelected = false;
			activity.selectedCount = 0;
			activity.allSelectButton.setText(R.string.all_select);
		} else {
			// Only entries with a non-empty avatar become selected. For example, 10 entries with 3
			// lacking an avatar give selectedCount 10 - 3 = 7.
			int invalidCount = 0;
			for (int i = 0; i < activity.playList.size(); i++) {
				if ((((Comment) activity.playList.get(i)).getAvatar() != null) 
						&& (!"".equals(((Comment) activity.playList.get(i)).getAvatar()))) {
					activity.selectedMap.put(Integer.valueOf(i), Boolean.valueOf(true));
				} else {
					activity.selectedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
					invalidCount++;
				}
			}
			activity.allSelected = true;
			activity.selectedCount = (activity.playList.size() - invalidCount);
			activity.allSelectButton.setText(R.string.cancel);
		}
		activity.updateDownloadLabel(activity.selectedCount);
		activity.gridAdapter.notifyDataSetChanged();
	}

	final DownloadActivity activity;
}
