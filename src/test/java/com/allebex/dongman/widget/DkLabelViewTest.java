package com.allebex.dongman.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.dongman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pins density at 2 so that sp sizes turn into exact pixel values below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DkLabelViewTest {
	/** A label built in code lays its items out in a row, with the default 16 sp text. */
	@Test
	public void labelBuiltInCodeShowsItsItems() {
		// The activity is only built, not created; the view needs nothing more than a context.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		DkLabelView labelView = new DkLabelView(activity);

		labelView.setText(new String[] { "热血", "冒险" });
		assertEquals(LinearLayout.HORIZONTAL, labelView.getOrientation());
		assertEquals(2, labelView.getChildCount());
		// The default 16 sp at density 2 gives 32 px.
		assertEquals(32f, ((TextView) labelView.getChildAt(0)).getTextSize(), 0.01f);
	}

	/** A 12 sp text size attribute draws 24 px text at density 2, not 48. */
	@Test
	public void textSizeAttributeIsScaledOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Only dkTextSize is set, so every other attribute keeps its default.
		DkLabelView labelView = new DkLabelView(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.dkTextSize, "12sp").build());

		labelView.setText(new String[] { "热血" });
		assertEquals(24f, ((TextView) labelView.getChildAt(0)).getTextSize(), 0.01f);
	}
}
