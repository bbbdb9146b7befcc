/*
 * Robolectric tests of the launch flow, run on the main thread without real timers or replies.
 * Settings JSON is handed straight to LaunchSettingsHandler, and that decides whether
 * LaunchActivity.proceed opens the main screen or the ad screen. The update-dialog handler, the
 * splash and ad screens, and the ad timeout task are each driven directly. Every test reads the
 * next started activity from the Robolectric shadow.
 */
package com.allebex.dongman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
	/**
	 * Creates the activity and then applies the settings synchronously, as a message with what 101
	 * and the JSON in obj. proceed can then be called at once, with the stored settings already in
	 * place.
	 */
	private static LaunchActivity launchWithSettings(String json) {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).create().get();
		Message msg = Message.obtain();
		msg.what = 101;
		msg.obj = json;
		new LaunchSettingsHandler(activity).handleMessage(msg);
		return activity;
	}

	private static String nextActivity(LaunchActivity activity) {
		// getNextStartedActivity removes the intent it returns, so successive calls see successive
		// launches. When nothing is left it returns null, and getComponent then throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsWithoutAdTimeGoStraightToTheMainScreen() {
		LaunchActivity activity = launchWithSettings("{\"launchTime\":1,\"launchADTime\":0}");
		// The -1 default is never a valid stored value, so a missing key would fail these checks
		// rather than pass by chance.
		assertEquals(1, activity.settings.getInt("setting_launchTime", -1));
		// keys the feed leaves out get the ad-on defaults
		assertEquals(240, activity.settings.getInt("setting_listAdTime", -1));
		activity.proceed();
		assertEquals(MainActivity.class.getName(), nextActivity(activity));
		// A second proceed must start nothing more, so the main screen is opened only once per
		// launch.
		activity.proceed();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void adTimeOpensTheAdScreen() {
		// Any launchADTime above zero, here 5, sends proceed to the ad screen instead of the main
		// screen.
		LaunchActivity activity = launchWithSettings("{\"launchADTime\":5}");
		activity.proceed();
		assertEquals(LaunchAdActivity.class.getName(), nextActivity(activity));
	}

	@Test
	public void cancellingTheUpdateDialogMovesOn() {
		LaunchActivity activity = launchWithSettings("{\"launchADTime\":0}");
		// Handling message 11 on the download handler must by itself move on to MainActivity when
		// the settings carry no ad time.
		new LaunchDownloadHandler(activity).handleMessage(Message.obtain(null, 11));
		assertEquals(MainActivity.class.getName(), nextActivity(activity));
	}

	@Test
	public void splashScreensOpenTheMainScreenOnceAndWithoutBlocking() {
		AdActivity ad = Robolectric.buildActivity(AdActivity.class).create().get();
		// Six seconds of looper time lets AdActivity's delayed start fire. The second read below
		// proves it fired only once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(ad).getNextStartedActivity());

		// With no active network, the splash screen must still reach the main screen.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		// Nothing is started during create, so the handoff is posted for later rather than done in
		// onCreate and blocking it.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adScreenTimeoutOpensTheMainScreen() {
		LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).create().get();
		// Running the timeout task directly, with no timer, must still open the main screen.
		new LaunchAdTimeoutTask(activity).run();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
