/*
 * Pages the activity's tab fragments by placing each fragment's own view in the pager, instead of
 * using a fragment adapter.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

class DetailPagerAdapter extends android.support.v4.view.PagerAdapter {
	
	final DetailActivity activity;
	private Context context;
	private android.support.v4.app.FragmentManager fragmentManager;
	
	public DetailPagerAdapter(final DetailActivity activity, android.support.v4.app.FragmentManager fm, Context context) {
		this.activity = activity;
		this.context = context;
		this.fragmentManager = fm;
	}

	@Override
	public int getCount() {
		return this.activity.tabFragments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) this.activity.tabFragments.get(position);
        // The fragment is added without a container, and the transaction is run at once so its
        // view exists when read just below. This happens only once; the fragment is reused
        // afterwards.
        if (!fragment.isAdded()) { 
        	android.support.v4.app.FragmentTransaction ft = this.fragmentManager.beginTransaction();
        	ft.add(fragment, fragment.getClass().getSimpleName());
        	ft.commit();
        	this.fragmentManager.executePendingTransactions();
        }
		// The parent check stops a still-attached view from being added twice.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}
		return fragment.getView();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is detached; the fragment stays added and is reused when the page returns.
		container.removeView(((Fragment) this.activity.tabFragments.get(position)).getView());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the fragment's view as the page key, so an identity comparison
		// is enough.
		return view == object;
	}
}
