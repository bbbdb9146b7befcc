package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.allebex.dongman.R;

class CategoryImageLoadListener extends com.d.a.b.f.c {
	final CategoryListAdapter adapter;
	private final CategoryViewHolder holder;

	CategoryImageLoadListener(final CategoryListAdapter adapter, final CategoryViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	// loading cancelled
	@Override
	public void b(String imageUri, View view) {
	}

	// loading complete
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	// loading failed
	@Override
	public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
	}

	// loading started: show the placeholder picture
	@Override
	public void a(String imageUri, View view) {
		holder.icon.setImageResource(R.drawable.occupy_picture);
	}
}
