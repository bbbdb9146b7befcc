/*
 * Keeps the detail tabs in step with the pager: selecting page 0, 1 or 2 selects the same tab, and
 * any other page selects tab 1. The scroll callbacks do nothing.
 */
package com.allebex.dongman.ui;

class DetailPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	final DetailActivity activity;
	
	DetailPageChangeListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			this.activity.selectTab(0);
			break;
		case 1:
			this.activity.selectTab(1);
			break;
		case 2:
			this.activity.selectTab(2);
			break;
		default:
			this.activity.selectTab(1);
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
