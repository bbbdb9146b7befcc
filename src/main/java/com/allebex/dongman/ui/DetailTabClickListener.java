/*
 * Maps taps on the introduction, episodes and recommend tab views to pager pages 0, 1 and 2; a tap
 * on any other view moves the pager to page 1.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;

class DetailTabClickListener implements View.OnClickListener {
	
	final DetailActivity activity;
	
	DetailTabClickListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.tvIntroduction:
			this.activity.pager.setCurrentItem(0);
			break;
		case R.id.tvEpisodes:
			this.activity.pager.setCurrentItem(1);
			break;
		case R.id.tvRecommend:
			this.activity.pager.setCurrentItem(2);
			break;
		default:
			this.activity.pager.setCurrentItem(1);
			break;
		};
	}

}
