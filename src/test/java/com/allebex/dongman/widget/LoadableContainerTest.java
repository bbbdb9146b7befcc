/*
 * Inflates the search-result layout and steps the container through its five show calls. After
 * each call it checks that exactly one child is VISIBLE and the rest are GONE. Children are found
 * by id inside the container, so the check relies only on the layout's ids.
 */
package com.allebex.dongman.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.allebex.dongman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadableContainerTest {
	/**
	 * The pinned attributes name the children; the container reads index 0 (loading) as its content
	 * and index 2 (content) as its progress view, so each show call makes visible the child below.
	 */
	@Test
	public void eachShowCallMakesItsChildVisible() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Inflates with no parent, so the layout is not attached to any window or activity
		// content.
		View root = LayoutInflater.from(activity).inflate(R.layout.layout_search_result_activity, null);
		LoadableContainer container = root.findViewById(R.id.searchResultLoadableContainer);

		container.showContentView();
		assertOnlyVisible(container, R.id.search_result_loading);
		// The error view resolves to the busy child, while the empty and offline calls show the
		// nodata and offline children.
		container.showErrorView();
		assertOnlyVisible(container, R.id.search_result_busy);
		container.showProgressView();
		assertOnlyVisible(container, R.id.search_result_listview);
		container.showEmptyView();
		assertOnlyVisible(container, R.id.search_result_nodata);
		container.showOfflineView();
		assertOnlyVisible(container, R.id.search_result_offline);
	}

	/**
	 * Requires VISIBLE for the named id and GONE, not INVISIBLE, for each other child, so every
	 * show call must hide all of its siblings.
	 */
	private static void assertOnlyVisible(LoadableContainer container, int visibleId) {
		int[] children = { R.id.search_result_loading, R.id.search_result_busy, R.id.search_result_listview,
				R.id.search_result_nodata, R.id.search_result_offline };
		for (int id : children) {
			assertEquals(id == visibleId ? View.VISIBLE : View.GONE, container.findViewById(id).getVisibility());
		}
	}
}
