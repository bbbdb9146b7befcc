/*
 * Opens DownloadActivity for the current group, passing the activity's episodeId as the "id"
 * extra.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class OpenDownloadClickListener implements View.OnClickListener {

    final DownloadTaskActivity activity;

    OpenDownloadClickListener(DownloadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, DownloadActivity.class);
        intent.putExtra("id", this.activity.episodeId);
        this.activity.startActivity(intent);
    }
}
