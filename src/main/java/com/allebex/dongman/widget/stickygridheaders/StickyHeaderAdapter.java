package com.allebex.dongman.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * An adapter whose items come in runs sharing a header id; a header view stands above each run.
 */
public interface StickyHeaderAdapter extends ListAdapter {
	/**
	 * Only equality between neighbouring positions matters for where headers go.
	 */
	long getHeaderId(int position);

	/**
	 * position is the first item of the run that the header stands above.
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);
}
