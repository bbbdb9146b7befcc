package com.allebex.dongman;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

/**
 * Base of the screens; subclasses call initViews(), bindListeners() and initData() themselves
 * once their layout is set.
 */
public class BaseActivity extends FragmentActivity {
	protected ImageView imageView;
	protected Dialog progressDialog;

	protected void initViews() {
	}

	protected void bindListeners() {
	}

	protected void initData() {
	}
}
