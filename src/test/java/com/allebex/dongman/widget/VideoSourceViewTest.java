/*
 * Builds a source list in code, with no XML attributes, and checks that it adds one row per
 * source, shows a source key by its display label and leaves an unselected row white.
 */
package com.allebex.dongman.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.allebex.dongman.model.KeyValuePair;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoSourceViewTest {
	/** A list built in code shows a row per source, the unselected one in the default white. */
	@Test
	public void listBuiltInCodeShowsEachSource() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		VideoSourceView sourceView = new VideoSourceView(activity);

		// Index 0 selects the first source, so the row at index 1 is unselected and must keep the
		// default colour; its "qq" key appears as a mapped label, not the raw key.
		sourceView.setSources(Arrays.asList(new KeyValuePair("youku", "1"), new KeyValuePair("qq", "2")), 0);
		assertEquals(2, sourceView.getChildCount());
		assertEquals("腾讯", ((TextView) sourceView.getChildAt(1)).getText().toString());
		assertEquals(Color.WHITE, ((TextView) sourceView.getChildAt(1)).getCurrentTextColor());
	}
}
