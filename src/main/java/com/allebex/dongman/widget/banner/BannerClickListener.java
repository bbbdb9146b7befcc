package com.allebex.dongman.widget.banner;

import android.view.View;

public interface BannerClickListener {
	/**
	 * position is the page's index, or -1 if the view is not one of the banner's pages.
	 */
	void onBannerClick(View view, int position);
}
