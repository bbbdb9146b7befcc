/*
 * Opens DownloadTaskActivity for one Episode shown in the download manager list, passing its
 * title. The adapter supplies the activity that launches it.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.Episode;

class OpenTaskClickListener implements View.OnClickListener {

    final DownloadManagerAdapter adapter;
    private final Episode info;

    OpenTaskClickListener(DownloadManagerAdapter adapter, Episode info) {
        this.adapter = adapter;
        // The episode is captured per row, so each tap opens the group it was bound with.
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, DownloadTaskActivity.class);
        intent.putExtra("title", this.info.getTitle());
        // The "id" extra carries getVid(), the group id.
        intent.putExtra("id", this.info.getVid());
        this.adapter.activity.startActivity(intent);
    }
}
