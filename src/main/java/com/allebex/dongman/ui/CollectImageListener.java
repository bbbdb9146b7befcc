package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image load callbacks for collect covers; every callback is left empty.
 */
class CollectImageListener extends com.d.a.b.f.c {

	final CollectAdapter adapter;
	
	CollectImageListener(final CollectAdapter adapter) {
		this.adapter = adapter;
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
