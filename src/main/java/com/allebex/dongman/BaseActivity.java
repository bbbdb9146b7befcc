package com.allebex.dongman;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

/**
 * Base of the screens; subclasses call initViews(), bindListeners() and initData() themselves
 * once their layout is set.
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Both fields stay null here; subclasses assign them. initViews, bindListeners and initData
	 * run only where a subclass calls them.
	 */
	protected ImageView imageView;
	protected Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void initViews() {
	}

	protected void bindListeners() {
	}

	protected void initData() {
	}
}
