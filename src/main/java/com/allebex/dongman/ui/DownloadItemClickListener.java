/*
 * Handles a click on a download task's progress button, choosing the action from the status
 * captured when the row was bound. Running or waiting tasks are asked to pause through
 * DownloadService. Finished ones open PlayerActivity with the stored episodes. All others are sent
 * back to DownloadService to download again.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.download.DownloadService;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.model.Episode;
import com.allebex.dongman.util.DatabaseManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * When click task to download.
 *
 */
class DownloadItemClickListener implements View.OnClickListener {
    final DownloadManagerAdapter adapter;
    private final int status;
    private final Episode task;

    DownloadItemClickListener(DownloadManagerAdapter adapter, int status, Episode task) {
        this.adapter = adapter;
        this.status = status;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Statuses 1, 2 and 3 are the fetching, downloading and waiting states drawn by
        // DownloadManagerAdapter; all three send flagPauseAll with this task's vid as pid.
        if (status == 2 || status == 3 || status == 1) {
            Intent intent = new Intent(adapter.activity,
                    DownloadService.class);
            intent.putExtra("pid", task.getVid());
            intent.putExtra("flag", "flagPauseAll");
            adapter.activity.startService(intent);
        } else if (status == 5) {
            List<AnimeItem> downloads = DatabaseManager
                    .getInstance(adapter.activity.getApplicationContext())
                    .getDownloadTasksByPid(task.getVid());

            Intent intent = new Intent(adapter.activity,
                    PlayerActivity.class);
            intent.putExtra("index", 0);
            intent.putExtra("pid", task.getVid());
            List<Comment> list = new ArrayList<Comment>();
            // Each stored item becomes a Comment the same way PlayListResponseHandler builds them:
            // sort as position, playkey as avatar and name as name. Playback starts at index 0.
            for (AnimeItem dl : downloads) {
                Comment comment = new Comment();
                comment.setPosition(dl.getSort());
                comment.setAvatar(dl.getPlaykey());
                comment.setName(dl.getName());
                list.add(comment);
            }
            intent.putExtra("playList", (Serializable) list);
            // The m3u8File extra comes from the first item's path field. It is left out when no
            // item is stored.
            if (downloads != null && downloads.size() > 0) {
                intent.putExtra("m3u8File", downloads.get(0).getPath());
            }
            intent.putExtra("title", task.getTitle());
            adapter.activity.startActivity(intent);
        } else {
            // Paused, failed, cancelling and any other status restart the whole task with
            // downloadAll, passing its title along.
            Intent intent = new Intent(adapter.activity, DownloadService.class);
            intent.putExtra("pid", task.getVid());
            intent.putExtra("title", task.getTitle());
            intent.putExtra("flag", "downloadAll");
            adapter.activity.startService(intent);
        }
    }
}
