package com.allebex.dongman.ui;

import android.content.Intent;

import com.allebex.dongman.widget.OnItemClickListener;

/**
 * Opens a category list for a tapped tag; the tags and images arrays are read by the same index,
 * and a tag past the end of the tags array (its category codes) opens nothing.
 */
class DetailTagClickListener implements OnItemClickListener {

	final DetailActivity activity;
	
	DetailTagClickListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
        if (position >= this.activity.comicDetail.getTags().length) return;
        String title = this.activity.comicDetail.getImages()[position];
        Intent intent = new Intent(this.activity, CategoryListActivity.class);
        intent.putExtra("key", "list.php?content=" + this.activity.comicDetail.getTags()[position] +"&orderby=senddate");
        intent.putExtra("title", title);
        this.activity.startActivity(intent);
	}

}
