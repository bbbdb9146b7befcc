/*
 * Opens DownloadActivity for the loaded detail, passing its episode list, title, image and id, so
 * comicDetail must already be loaded.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class DetailDownloadListener implements View.OnClickListener {

	final DetailActivity activity;
	
	DetailDownloadListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, DownloadActivity.class);
		// The list goes as a Serializable extra; DetailResponseHandler builds it as an ArrayList.
		intent.putExtra("playList", (Serializable)this.activity.comicDetail.getEpisodes());
		intent.putExtra("title", this.activity.comicDetail.getTitle());
		intent.putExtra("litpic", this.activity.comicDetail.getDescription());
		intent.putExtra("id", this.activity.comicDetail.getCount());
		this.activity.startActivity(intent);
	}

}
