/*
 * Deletes the rows the user checked. A click disables the delete button and posts a runnable that
 * shows the deletion dialog on the UI thread. It then gathers each finished task marked true in
 * selectedMap and each downloading task marked true in taskMap, and sends them to DownloadService
 * with flag "delete".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.download.DownloadService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class DeleteTasksClickListener implements View.OnClickListener {

    final DownloadTaskActivity activity;

    DeleteTasksClickListener(DownloadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteButton.setClickable(false);
        this.activity.runOnUiThread(new ShowDeleteDialogRunnable(this));

        // 根据点击选取要删除的任务
        List deleteTasks = new ArrayList();

        // Keys are row positions, so each key indexes finishedTasks directly; taskMap keys index
        // downloadingTasks the same way below.
        for (int i : this.activity.selectedMap.keySet()) {
            if (this.activity.selectedMap.containsKey(i) && this.activity.selectedMap.get(i)) {
                deleteTasks.add(this.activity.finishedTasks.get(i));
            }
        }

        for (int i : this.activity.taskMap.keySet()) {
            if (this.activity.taskMap.containsKey(i) && this.activity.taskMap.get(i)) {
                deleteTasks.add(this.activity.downloadingTasks.get(i));
            }
        }

        // With 2 finished and 3 downloading tasks, choosing all 5 sets isDeleteAll to true, and
        // choosing 4 sets it to false.
        boolean isDeleteAll = deleteTasks.size() == this.activity.finishedTasks.size() + this.activity.downloadingTasks.size();
        Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(), DownloadService.class);
        intent.putExtra("deleteTasks", (Serializable) deleteTasks);
        intent.putExtra("isDeleteAll", isDeleteAll);
        intent.putExtra("pid", this.activity.episodeId);
        intent.putExtra("flag", "delete");
        activity.startService(intent);
    }
}
