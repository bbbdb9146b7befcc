package com.allebex.dongman.widget.pinnedheaderlistview;

import com.allebex.dongman.widget.stickygridheaders.StickyHeaderAdapter;

/**
 * Header ids and header views for StickyListHeadersListView, as in StickyHeaderAdapter.
 */
public interface PinnedHeaderAdapter extends StickyHeaderAdapter {
}
