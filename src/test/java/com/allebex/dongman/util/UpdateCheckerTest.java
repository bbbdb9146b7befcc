/*
 * Feeds a version-check response straight into the checker's handler and records what reaches its
 * listener. A newer version sends message 10 to the listener. An equal version sends nothing and,
 * after a 300 ms delay, puts the already-latest text in the dialog. checkerAnswering builds the
 * checker on a created Activity and idles the main looper, so posted messages arrive before the
 * asserts.
 */
package com.allebex.dongman.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.allebex.dongman.R;
import com.b.a.e_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
	/**
	 * Holds the what code of each listener message, in the order they arrive.
	 */
	private final List<Integer> events = new ArrayList<Integer>();

	private UpdateChecker checkerAnswering(String json) {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		UpdateChecker checker = new UpdateChecker(activity, new e_2(), true);
		checker.setListener(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				events.add(msg.what);
			}
		});
		// Message 101 carrying the JSON is handled synchronously on the checker's own handler, as
		// if the request had just answered.
		Message msg = Message.obtain();
		msg.what = 101;
		msg.obj = json;
		checker.handler.handleMessage(msg);
		shadowOf(Looper.getMainLooper()).idle();
		return checker;
	}

	@Test
	public void newerVersionOffersTheUpdate() {
		// Version 2.5 is treated as newer, so the listener's first message is 10.
		checkerAnswering("{\"version\":2.5,\"content\":\"修复\",\"url\":\"http://data.example/a.apk\"}");
		assertEquals(Integer.valueOf(10), events.get(0));
	}

	@Test
	public void sameVersionSaysAlreadyLatestAfterTheDelay() {
		// With version 1.0 no listener message is sent, and the latest-version text appears only
		// after 300 ms of looper time.
		UpdateChecker checker = checkerAnswering("{\"version\":1.0,\"content\":\"\",\"url\":\"\"}");
		assertTrue(events.isEmpty());
		String latest = checker.context.getString(R.string.tip_update_already);
		assertFalse(latest.equals(checker.dialog.getTextView().getText().toString()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(latest, checker.dialog.getTextView().getText().toString());
	}
}
