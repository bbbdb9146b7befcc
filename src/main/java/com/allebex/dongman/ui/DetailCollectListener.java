/*
 * Toggles whether the shown title is collected, with the activity's collected flag picking the
 * branch. Removing deletes the stored collection by content id; adding builds a ChapterInfo from
 * the loaded detail and inserts it. Only a successful database write shows the matching dialog,
 * swaps the button image, flips the flag and reports the change to the server. A failed write
 * shows a centred toast and leaves everything as it was.
 */
package com.allebex.dongman.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.allebex.dongman.R;
import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.ServerRequests;

class DetailCollectListener implements View.OnClickListener {

	final DetailActivity activity;
	
	DetailCollectListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.collected) {
			// Removal deletes the collection row by content id; the flags change only when it
			// reports success.
			boolean result = DatabaseManager.getInstance(this.activity.getApplicationContext()).deleteCollection(this.activity.contentId);
			if (result) {
				this.activity.showUncollectDialog();
				this.activity.btnCollect.setBackgroundResource(R.drawable.collect_normal);
				this.activity.collected = false;
				ServerRequests.postFavoriteToggle(this.activity, 0, this.activity.contentId);
			} else {
				Toast toast = Toast.makeText(this.activity.getApplicationContext(), R.string.cancel_collect_fail, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			// Adding needs the parsed detail; without it only a failure toast is shown.
			if (this.activity.comicDetail != null) {
	            ChapterInfo chapterInfo = new ChapterInfo();
	            chapterInfo.setVid(this.activity.contentId);
	            // The list image comes from description, where DetailResponseHandler stores the
	            // litpic field; zt and zt_read come from category and region.
	            chapterInfo.setLitpic(this.activity.comicDetail.getDescription());
	            chapterInfo.setTitle(this.activity.comicDetail.getTitle());
	            // A watch record is optional; without one the saved entry has no watched episode.
	            if (this.activity.watchRecord != null) {
	                chapterInfo.setWatchTitle(this.activity.watchRecord.getWatchEpisode());
	                chapterInfo.setWatchId(this.activity.watchRecord.getWatchEpisodeId());
	            }
	            chapterInfo.setZt(this.activity.comicDetail.getCategory());
	            chapterInfo.setZtRead(this.activity.comicDetail.getRegion());
	            chapterInfo.setLastUpdate(this.activity.lastChapterTitle);
	            boolean result = DatabaseManager.getInstance(this.activity.getApplicationContext()).insertCollection(chapterInfo);
	            if (result) {
	                this.activity.showCollectDialog();
	                this.activity.btnCollect.setBackgroundResource(R.drawable.collect_checked);
	                this.activity.collected = true;
	                // The second argument gives the direction: 1 after adding, 0 after removing.
	                ServerRequests.postFavoriteToggle(this.activity, 1, this.activity.contentId);
	            } else {
	                Toast toast = Toast.makeText(this.activity.getApplicationContext(), R.string.collect_fail, Toast.LENGTH_LONG);
	                toast.setGravity(Gravity.CENTER, 0, 0);
	                toast.show();
	            }
	        } else {
	        	AppUtils.showToast(this.activity, R.string.collect_fail);
	        }			
		}
	}

}
