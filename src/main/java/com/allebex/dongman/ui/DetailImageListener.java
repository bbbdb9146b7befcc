package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image load callbacks for the detail screen; every callback is left empty.
 */
class DetailImageListener extends com.d.a.b.f.c {

	final DetailActivity activity;
	
	DetailImageListener(final DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view) {
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
		
	}

	@Override
	public void b(String imageUri, View view) {
		
	}

}
