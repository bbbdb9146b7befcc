/*
 * Deletes the ticked collections. It gathers the vid of every row marked true in selectedMap,
 * removes those collections from the local database and passes 0 with the ids to
 * ServerRequests.postFavorites. It then reloads the list and leaves edit mode.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.ServerRequests;

import java.util.ArrayList;
import java.util.List;

class CollectDeleteListener implements View.OnClickListener {
	final CollectActivity activity;

	CollectDeleteListener(final CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> items = new ArrayList<String>();
		// The selectedMap keys are row indexes into activity.items, so each ticked key must still
		// be in range when this runs.
		for (int index : activity.selectedMap.keySet()) {
			if (activity.selectedMap.get(index)) {
				ChapterInfo c = activity.items.get(index);
				items.add(String.valueOf(c.getVid()));
			}
			
		}
		
		String[] ids = items.toArray(new String[items.size()]);
		String error = "删除收藏失败";
		
		// Only a successful local delete resets the selection and posts the ids; on failure a
		// toast appears and the ticks stay.
		if (DatabaseManager.getInstance(activity.getApplicationContext()).deleteCollections(ids)) {
			ServerRequests.postFavorites(activity, 0, ids);
			activity.allSelected = false;
			activity.selectedCount = 0;

			// The map is keyed by row index and the list is rebuilt below, so every row is unticked.
			for (Integer index : activity.selectedMap.keySet()) {
				activity.selectedMap.put(index, false);
			}

			activity.items = DatabaseManager.getInstance(activity.getApplicationContext()).getCollections();
			// A non-empty reloaded list shows the container's progress view, and an empty one
			// shows its empty view.
			if (activity.items != null && activity.items.size() != 0) {
				activity.loadableContainer.showProgressView();
			} else {
				activity.loadableContainer.showEmptyView();
			}
			activity.adapter.notifyDataSetChanged();
			activity.inEditMode = false;
			AppUtils.hideView(activity.bottomBar);
		} else {
			AppUtils.showToast(activity.getApplicationContext(), error);
		}
	}
}
