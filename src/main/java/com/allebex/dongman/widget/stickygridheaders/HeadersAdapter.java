package com.allebex.dongman.widget.stickygridheaders;

import java.util.ArrayList;
import java.util.HashMap;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a StickyHeaderAdapter for a list or grid: before each item whose header id differs from
 * the previous item's it puts that item's header, on a row of its own (empty fillers complete the
 * rows of a grid, each an invisible copy of the header or item it stands beside, so that the row
 * keeps that view's height).
 */
public class HeadersAdapter extends BaseAdapter {
	/**
	 * Never equal to -1 - i for any valid position i, so fillers and headers can't be confused.
	 */
	private static final int FILLER = Integer.MIN_VALUE;
	private final StickyHeaderAdapter adapter;
	private final int columns;
	// Per row position: an item position, -1 - position for that item's header, or FILLER.
	private final ArrayList<Integer> slots = new ArrayList<Integer>();
	// Per filler position: the item position, or -1 - position of the header, that it copies.
	private final HashMap<Integer, Integer> fillers = new HashMap<Integer, Integer>();

	public HeadersAdapter(StickyHeaderAdapter adapter, int columns) {
		this.adapter = adapter;
		this.columns = columns;
	}

	/**
	 * Rebuilds both tables on every call, and the other methods read what the last call left.
	 * columns must be at least 1, since it is used as a modulus. With 3 columns and header ids
	 * A,A,B,B,B,B: H0 F F 0 1 F H2 F F 2 3 4 5, which is 13 slots.
	 */
	@Override
	public int getCount() {
		slots.clear();
		fillers.clear();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Only neighbouring items are compared, so an id that comes back later starts a new
			// header.
			if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
				while (slots.size() % columns != 0) {
					// Fills out the previous row with copies of the last item, so the row keeps
					// that item's height.
					fillers.put(slots.size(), i - 1);
					slots.add(FILLER);
				}
				slots.add(-1 - i);
				while (slots.size() % columns != 0) {
					fillers.put(slots.size(), -1 - i);
					slots.add(FILLER);
				}
			}
			slots.add(i);
		}
		return slots.size();
	}

	@Override
	public Object getItem(int position) {
		// Headers and fillers have no item, so they return null.
		return slots.get(position) >= 0 ? adapter.getItem(slots.get(position)) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two extra types: the header is the wrapped count, and the filler is that count plus one.
		return adapter.getViewTypeCount() + 2;
	}

	@Override
	public int getItemViewType(int position) {
		int slot = slots.get(position);
		if (slot >= 0) {
			return adapter.getItemViewType(slot);
		}
		return adapter.getViewTypeCount() + (slot == FILLER ? 1 : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int slot = slots.get(position);
		if (slot >= 0) {
			return adapter.getView(slot, convertView, parent);
		} else if (slot == FILLER) {
			int copied = fillers.get(position);
			// Fillers never take convertView. Each is built fresh and hidden, so it still takes
			// its height.
			View filler = copied >= 0 ? adapter.getView(copied, null, parent)
					: adapter.getHeaderView(-1 - copied, null, parent);
			filler.setVisibility(View.INVISIBLE);
			return filler;
		}
		return adapter.getHeaderView(-1 - slot, convertView, parent);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers go to the wrapped adapter. Its change notices reach the grid, which then calls
		// getCount and rebuilds.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
