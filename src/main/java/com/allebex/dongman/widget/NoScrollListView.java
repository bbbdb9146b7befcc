/*
 * ListView that measures itself against a very large AT_MOST height, so it sizes to all its rows
 * instead of a bounded viewport.
 */
package com.allebex.dongman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure at full height so the list does not scroll inside a scrolling parent
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, leaving the two mode
		// bits free.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
