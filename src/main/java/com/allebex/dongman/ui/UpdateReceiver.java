/*
 * Broadcast receiver that EpisodesFragment registers while it is resumed. On "updateUIAction" it
 * reloads the show's download tasks from the database. It then rebuilds the fragment's statusMap
 * from each task's sort and status, and redraws the episode buttons when their adapter exists.
 */
package com.allebex.dongman.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.util.DatabaseManager;

import java.util.List;

// 接收updateUIAction广播并更新下载标记
class UpdateReceiver extends BroadcastReceiver {
    UpdateReceiver(EpisodesFragment fragment)
    {
    	this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("updateUIAction")) {
			// The static appContext and pid set by newInstance choose the database and the show.
			fragment.downloadedList = DatabaseManager.getInstance(EpisodesFragment.appContext).getDownloadTasksByPid(fragment.pid);
			fragment.statusMap.clear();
			for (AnimeItem t : (List<AnimeItem>) fragment.downloadedList) {
				fragment.statusMap.put(t.getSort(), t.getStatus());
			}
			// The adapter is null until refreshEpisodes has created it, so a broadcast before then
			// only updates the map.
			if (fragment.episodeButtonAdapter != null) {
				fragment.episodeButtonAdapter.notifyDataSetChanged();
			}
        }
    }
    
    private final EpisodesFragment fragment;
}
