/*
 * Keeps the download manager's selection in step with one row's checkbox. It writes the new state
 * under that row's position and refreshes the delete label with the recomputed count.
 */
package com.allebex.dongman.ui;

import android.widget.CompoundButton;

import com.allebex.dongman.R;

class DownloadManagerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DownloadManagerAdapter adapter;
    private final int position;

    DownloadManagerCheckListener(DownloadManagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        adapter.activity.selectedMap.put(position, isChecked);
        // The count is rebuilt from the whole map rather than stepped, so repeated setChecked
        // calls during rebinding cannot skew it; {0:true, 1:false, 2:true} gives 2. The keys must
        // run from 0 to size-1, as the adapter fills them.
        adapter.activity.selectedCount = 0;
        for (int i = 0; i < adapter.activity.selectedMap.size(); i++) {
            if (adapter.activity.selectedMap.get(i)) {
                adapter.activity.selectedCount++;
            }
        }
        // allSelected is set only when all rows are checked. Unchecking one does not reset it here.
        if (adapter.activity.selectedCount == adapter.activity.downloads
                .size()) {
            adapter.activity.allSelected = true;
            adapter.activity.allSelectButton.setText(R.string.cancel);
        }

        adapter.activity.updateDeleteLabel(adapter.activity.selectedCount);
    }
}
