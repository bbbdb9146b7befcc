package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.download.DownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * When click delete button.
 *
 */
class DownloadManagerDeleteClickListener implements View.OnClickListener {

    /**
     * The activity whose selection map, downloads list and delete button this listener reads and
     * changes.
     */
    final DownloadManagerActivity activity;

    /**
     * Create a new DownloadManagerDeleteClickListener.
     */
    DownloadManagerDeleteClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button stays unclickable until the receiver gets deleteAction, so a second delete
        // cannot be sent while the first is pending.
        activity.deleteButton.setClickable(false);
        // onClick runs on the UI thread, so runOnUiThread runs the dialog runnable at once, before
        // the intent is built.
        activity.runOnUiThread(new DeleteDialogRunnable(this));

        List<String> pidList = new ArrayList<String>();
        // Each selected row's vid is sent as a string pid. If nothing is selected, an empty
        // array is sent.
        for (int index : activity.selectedMap.keySet()) {
            // Keys are row positions into downloads. A false entry is skipped, and a null value
            // would throw on unboxing.
            if (activity.selectedMap.get(index)) {
                pidList.add(String.valueOf(activity.downloads.get(index).getVid()));
            }

        }
        String[] pids = pidList.toArray(new String[pidList.size()]);
        Intent deleteIntent = new Intent();
        deleteIntent.setClass(activity.getApplicationContext(),
                DownloadService.class);
        deleteIntent.putExtra("pids", pids);
        // The flag is "deleteAll" however many pids are sent.
        deleteIntent.putExtra("flag", "deleteAll");
        activity.startService(deleteIntent);
    }
}
