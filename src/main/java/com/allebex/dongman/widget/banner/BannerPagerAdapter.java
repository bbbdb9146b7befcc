package com.allebex.dongman.widget.banner;

import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter {
	/**
	 * This list is shared with the owning view. Changes show only after notifyDataSetChanged.
	 */
	private final List<View> pages;

	BannerPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same View objects are reused, so a page must be removed in destroyItem before it can
		// be added again.
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged, which
		// is how clear and refresh take effect.
		return POSITION_NONE;
	}
}
