package com.allebex.dongman.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over the activity's tab fragments, adding each fragment's view to the pager directly.
 */
class DetailPagerAdapter extends android.support.v4.view.ae {
	
	final DetailActivity activity;
	private Context context;
	private android.support.v4.app.s fragmentManager;
	
	public DetailPagerAdapter(final DetailActivity activity, android.support.v4.app.s fm, Context context) {
		this.activity = activity;
		this.context = context;
		this.fragmentManager = fm;
	}

	@Override
	public int a() {
		return this.activity.tabFragments.size();
	}

	@Override
	public Object a(ViewGroup container, int position) {
		Fragment fragment = this.activity.tabFragments.get(position);
        // An unadded fragment is committed and executed at once so its view exists before it is
        // attached below.
        if (!fragment.f()) { 
        	android.support.v4.app.ad ft = this.fragmentManager.a();
        	ft.a(fragment, fragment.getClass().getSimpleName());
        	ft.a();
        	this.fragmentManager.b();
        }
		// The view is only added when unparented, so a page built twice is not added twice.
		if (fragment.i().getParent() == null) {
			container.addView(fragment.i());
		}
		return fragment.i();
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		// Destroy removes the view only; the fragment stays added for reuse.
		container.removeView(this.activity.tabFragments.get(position).i());
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}
}
