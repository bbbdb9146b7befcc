package com.allebex.dongman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ItemGridView extends GridView {

	public ItemGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ItemGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemGridView(Context context) {
		super(context);
	}

	/**
	 * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since the top two bits
	 * carry the mode.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure at full height so the grid does not scroll inside a scrolling parent
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
