/*
 * Feeds one adapter of header ids to both the sticky list and the sticky grid. Each position of
 * the view's own wrapped adapter is rendered, and the test checks where header rows and filler
 * cells land. Days gives each position a header id and returns text views labelled by position or
 * by header. rows() turns each view into its text, or an empty string when it is not visible.
 * Changing the ids and notifying the adapter must rebuild the list's header layout.
 */
package com.allebex.dongman.widget.stickygridheaders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.allebex.dongman.widget.pinnedheaderlistview.PinnedHeaderAdapter;
import com.allebex.dongman.widget.pinnedheaderlistview.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickyHeadersTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();
	/**
	 * Ids 1,1,2,2,2,3 make three runs: two items under day 1, three under day 2 and one under day
	 * 3.
	 */
	private final Days days = new Days(1, 1, 2, 2, 2, 3);

	/** A header stands above the first item and wherever the header id changes. */
	@Test
	public void headerStandsWhereTheHeaderIdChanges() {
		StickyListHeadersListView list = new StickyListHeadersListView(activity, null);
		list.setAdapter(days);
		// The list adds a header before the first item and at each id change: 6 items plus 3
		// headers make 9 rows.
		assertEquals("[day 1, item 0, item 1, day 2, item 2, item 3, item 4, day 3, item 5]", rows(list));

		// a grid gives each header a row of its own and starts the next run on a new row; invisible
		// fillers complete the rows
		StickyGridHeadersGridView grid = new StickyGridHeadersGridView(activity, null);
		grid.setNumColumns(3);
		grid.setAdapter(days);
		// With 3 columns, each header takes one cell plus two invisible fillers. Day 1's two items
		// get one filler, day 2's three items fill a row exactly, and day 3's single item ends the
		// list with no filler, giving 16 cells.
		assertEquals("[day 1, , , item 0, item 1, , day 2, , , item 2, item 3, item 4, day 3, , , item 5]", rows(grid));

		// Swapping the array and notifying must rebuild the rows: two items sharing id 4 get a
		// single header.
		days.ids = new int[] { 4, 4 };
		days.notifyDataSetChanged();
		assertEquals("[day 4, item 0, item 1]", rows(list));
	}

	/**
	 * Reads the view's adapter, which includes the inserted headers and fillers, and passes a null
	 * convertView so each row is freshly built.
	 */
	private static String rows(AbsListView view) {
		ListAdapter adapter = view.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, view);
			rows.add(row.getVisibility() == View.VISIBLE ? ((TextView) row).getText().toString() : "");
		}
		return rows.toString();
	}

	/**
	 * Header ids are the values in ids, item ids are positions, and getItem returns the same value
	 * as the header id.
	 */
	private class Days extends BaseAdapter implements PinnedHeaderAdapter {
		int[] ids;

		Days(int... ids) {
			this.ids = ids;
		}

		@Override
		public long getHeaderId(int position) {
			return ids[position];
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			return text("day " + ids[position]);
		}

		@Override
		public int getCount() {
			return ids.length;
		}

		@Override
		public Object getItem(int position) {
			return ids[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return text("item " + position);
		}

		private TextView text(String text) {
			TextView view = new TextView(activity);
			view.setText(text);
			return view;
		}
	}
}
