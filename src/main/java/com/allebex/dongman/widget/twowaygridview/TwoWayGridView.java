package com.allebex.dongman.widget.twowaygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of episode sets: a plain GridView, laid out by its XML attributes.
 */
public class TwoWayGridView extends GridView {

	/**
	 * Only the XML-inflation constructor exists.
	 */
	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
