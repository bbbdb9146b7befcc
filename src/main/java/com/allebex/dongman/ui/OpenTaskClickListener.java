package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.Episode;

/**
 * Opens DownloadTaskActivity for the episode bound to this row.
 */
class OpenTaskClickListener implements View.OnClickListener {

    final DownloadManagerAdapter panel;
    private final Episode info;

    OpenTaskClickListener(DownloadManagerAdapter panel, Episode info) {
        this.panel = panel;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.panel.activity, DownloadTaskActivity.class);
        intent.putExtra("title", this.info.getTitle());
        // The "id" extra carries getSequence(), not a separate id field.
        intent.putExtra("id", this.info.getSequence());
        this.panel.activity.startActivity(intent);
    }
}
