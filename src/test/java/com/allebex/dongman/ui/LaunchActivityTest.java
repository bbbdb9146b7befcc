package com.allebex.dongman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
	private static LaunchActivity launchWithSettings(String json) {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).create().get();
		Message msg = Message.obtain();
		msg.what = 101;
		msg.obj = json;
		new LaunchSettingsHandler(activity).handleMessage(msg);
		return activity;
	}

	private static String nextActivity(LaunchActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsWithoutAdTimeGoStraightToTheMainScreen() {
		LaunchActivity activity = launchWithSettings("{\"launchTime\":1,\"launchADTime\":0}");
		assertEquals(1, activity.settings.getInt("setting_launchTime", -1));
		// keys the feed leaves out get the ad-on defaults
		assertEquals(240, activity.settings.getInt("setting_listAdTime", -1));
		activity.proceed();
		assertEquals(MainActivity.class.getName(), nextActivity(activity));
		activity.proceed();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void adTimeOpensTheAdScreen() {
		LaunchActivity activity = launchWithSettings("{\"launchADTime\":5}");
		activity.proceed();
		assertEquals(LaunchAdActivity.class.getName(), nextActivity(activity));
	}

	@Test
	public void cancellingTheUpdateDialogMovesOn() {
		LaunchActivity activity = launchWithSettings("{\"launchADTime\":0}");
		new LaunchDownloadHandler(activity).handleMessage(Message.obtain(null, 11));
		assertEquals(MainActivity.class.getName(), nextActivity(activity));
	}

	@Test
	public void adScreenTimeoutOpensTheMainScreen() {
		LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).create().get();
		new LaunchAdTimeoutTask(activity).run();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
