package com.allebex.dongman.widget.button;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircularProgressButtonTest {
	/** A button built in code lays out and changes status with the default icons. */
	@Test
	public void buttonBuiltInCodeShowsItsIcons() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		CircularProgressButton button = new CircularProgressButton(activity);

		// Gives the button a 96 px square before its icon slot is checked.
		button.layout(0, 0, 96, 96);
		assertNotNull(button.getCompoundDrawables()[0]);
		// After a status change the left icon slot must still be filled.
		button.setStatus(2);
		assertNotNull(button.getCompoundDrawables()[0]);
	}

	/** A max of 0 is refused, as onDraw divides the progress by the max. */
	@Test
	public void maxOfZeroIsRefused() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		CircularProgressButton button = new CircularProgressButton(activity);

		assertThrows(IllegalArgumentException.class, () -> button.setMax(0));
	}
}
