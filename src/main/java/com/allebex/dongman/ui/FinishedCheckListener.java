/*
 * Stores a finished row's new check state in selectedMap, recounts the true entries and updates
 * the delete label. When every finished task is checked, it sets allSelected and switches the
 * select-all button to cancel.
 */
package com.allebex.dongman.ui;

import android.widget.CompoundButton;

import com.allebex.dongman.R;

class FinishedCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DownloadFinishedAdapter adapter;
    private final int position;

    FinishedCheckListener(DownloadFinishedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.activity.selectedMap.put(this.position, isChecked);
        this.adapter.activity.selectedCount = 0;

        // Indexing 0 to size-1 relies on keys being contiguous from 0, as the adapter builds them.
        for (int i = 0; i < this.adapter.activity.selectedMap.size(); i++) {
            if (this.adapter.activity.selectedMap.get(i)) {
                this.adapter.activity.selectedCount += 1;
            }
        }

        // Only the all-checked case changes allSelected here; a lower count leaves the flag and
        // the button text as they were.
        if (this.adapter.activity.selectedCount == this.adapter.activity.finishedTasks.size()) {
            this.adapter.activity.allSelected = true;
            this.adapter.activity.allSelectButton.setText(R.string.cancel);
        }

        this.adapter.activity.updateDeleteLabel(this.adapter.activity.selectedCount);
    }
}
