package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.allebex.dongman.R;

/**
 * Only the a(String, View) callback acts: it puts the placeholder into the holder's cover.
 */
class RecommendImageListener extends com.d.a.b.f.c {
	RecommendImageListener(RecommendAdapter paramAnimeAdapter, RecommendViewHolder recommendViewHolder) {
		super();
		adapter = paramAnimeAdapter;
		holder = recommendViewHolder;
	}

	@Override
	public void a(String paramString, View paramView) {
		holder.cover.setImageResource(R.drawable.occupy_picture);
	}

	@Override
	public void a(String paramString, View paramView, Bitmap paramBitmap) {
		
	}

	@Override
	public void a(String paramString, View paramView,
	              com.d.a.b.a.b paramFailReason) {

	}

	@Override
	public void b(String paramString, View paramView) {
		
	}

	private final RecommendAdapter adapter;
	private final RecommendViewHolder holder;
}
