/*
 * Stores a downloading row's check state in taskMap and recounts the true entries of taskMap only,
 * leaving finished selections in selectedMap out. It then sets allSelected and the select-all text
 * from that count and updates the delete label.
 */
package com.allebex.dongman.ui;

import android.widget.CompoundButton;

import com.allebex.dongman.R;

import java.util.Iterator;

class UnfinishedCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DownloadTaskAdapter adapter;
    private final int position;

    UnfinishedCheckListener(DownloadTaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.activity.taskMap.put(this.position, isChecked);
        this.adapter.activity.selectedCount = 0;
        Iterator keyIterator = this.adapter.activity.taskMap.keySet().iterator();

        while (keyIterator.hasNext()) {
            int i = (Integer) keyIterator.next();
            if (this.adapter.activity.taskMap.get(i)) {
                this.adapter.activity.selectedCount += 1;
            }
        }

        // With 3 downloading tasks: 0 checked or 2 checked shows all_select, 3 checked sets
        // allSelected and shows cancel.
        if (this.adapter.activity.selectedCount == 0) {
            this.adapter.activity.allSelected = false;
            this.adapter.activity.allSelectButton.setText(R.string.all_select);
        } else if (this.adapter.activity.selectedCount == this.adapter.activity.downloadingTasks.size()) {
            this.adapter.activity.allSelected = true;
            this.adapter.activity.allSelectButton.setText(R.string.cancel);
        } else {
            this.adapter.activity.allSelected = false;
            this.adapter.activity.allSelectButton.setText(R.string.all_select);
        }

        this.adapter.activity.updateDeleteLabel(this.adapter.activity.selectedCount);
    }
}
