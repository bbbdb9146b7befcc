package com.allebex.dongman.widget.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that shows a header row above each run of items with the same header id. The rows
 * follow the column count set on it (android:numColumns).
 */
public class StickyGridHeadersGridView extends GridView {
	// No initializer: GridView's constructor sets it through setNumColumns before this class's
	// field initializers would run.
	private int columns;

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setNumColumns(int numColumns) {
		// Recorded before passing it on, so setAdapter can read it.
		columns = numColumns;
		super.setNumColumns(numColumns);
	}

	public void setAdapter(StickyHeaderAdapter adapter) {
		// The column count is taken now; a later setNumColumns does not change this wrapper's
		// rows.
		super.setAdapter(new HeadersAdapter(adapter, columns));
	}
}
