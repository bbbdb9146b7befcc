package com.allebex.dongman.widget.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.allebex.dongman.widget.stickygridheaders.HeadersAdapter;

/**
 * A ListView that shows a header row above each run of items with the same header id.
 */
public class StickyListHeadersListView extends ListView {

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PinnedHeaderAdapter adapter) {
		// Only this overload wraps the adapter in HeadersAdapter. A ListAdapter given to the
		// inherited setAdapter is used as is.
		super.setAdapter(new HeadersAdapter(adapter, 1));
	}
}
