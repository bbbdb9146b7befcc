package com.allebex.dongman.widget.pinterest;

/**
 * Called without a null check, so it must be set before any pull.
 */
public interface WaterfallRefreshListener {
	/** The pull was let go before the refresh distance. */
	void onRefreshCancelled();

	/** The pull was let go past the refresh distance: reload, then call stopRefresh(). */
	void refreshUpdateText();
}
