/*
 * Handles taps on a downloading row. In edit mode the tap flips the row's checkbox and redoes the
 * taskMap recount and select-all update. Outside edit mode the tap does nothing.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;

import java.util.Iterator;

class UnfinishedItemClickListener implements View.OnClickListener {

    final DownloadTaskAdapter adapter;
    private final UnfinishedItemHolder holder;
    private final int position;


    UnfinishedItemClickListener(DownloadTaskAdapter adapter, UnfinishedItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.activity.editMode) {
            // setChecked with a changed value fires the UnfinishedCheckListener set in getView,
            // which already does this bookkeeping; the steps below repeat it with the same result.
            this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
            this.adapter.activity.taskMap.put(this.position, this.holder.checkBox.isChecked());
            this.adapter.activity.selectedCount = 0;
            Iterator keyIterator = this.adapter.activity.taskMap.keySet().iterator();

            while (keyIterator.hasNext()) {
                int i = (Integer) keyIterator.next();
                if (this.adapter.activity.taskMap.get(i)) {
                    this.adapter.activity.selectedCount += 1;
                }
            }

            // Counts 0 and partial counts both restore all_select; only a count equal to
            // downloadingTasks.size(), for example 4 of 4, shows cancel.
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
}
