package com.allebex.dongman.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.allebex.dongman.ui.LaunchActivity;
import com.allebex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start driver, not a test: Robolectric is the app's host here, and this class stands in for
 * the device. The README's start command runs it. It starts the content server stand-in, launches
 * LaunchActivity, follows every activity that the app starts, prints its name and saves a PNG of
 * each screen under target/screens/. Robolectric's TabHost does not start a tab's activity, so the
 * driver starts the current tab's activity and puts its window into the tab content, as TabHost
 * does on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartDriver {
	private final File screens = new File("target/screens");
	private int shots;

	@Test
	public void start() throws Exception {
		screens.mkdirs();
		StubServer.start(80);
		try {
			Activity current = open(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
			while (current != null) {
				Intent next = null;
				for (int i = 0; i < 150 && next == null; i++) {
					run(100);
					next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				}
				if (current instanceof TabActivity) {
					showCurrentTab((TabActivity) current);
				}
				shoot(current);
				if (next == null || current instanceof TabActivity) {
					break;
				}
				current = open(next);
			}
		} finally {
			StubServer.stop();
		}
	}

	private Activity open(Intent intent) {
		System.out.println("START " + intent.getComponent().getClassName());
		return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
	}

	/** Starts an activity without a window of its own, as an embedded tab is. */
	private Activity openEmbedded(Intent intent) {
		System.out.println("START " + intent.getComponent().getClassName());
		return Robolectric.buildActivity(activityClass(intent), intent).create().start().postCreate(null).resume().get();
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void showCurrentTab(TabActivity host) throws Exception {
		TabHost tabHost = host.getTabHost();
		Intent intent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		Activity tab = openEmbedded(intent);
		View content = tab.getWindow().getDecorView();
		ViewGroup frame = host.findViewById(android.R.id.tabcontent);
		frame.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		for (int i = 0; i < 100; i++) {
			run(100);
		}
		shoot(tab);
	}

	/** Runs the main looper for the given time, letting the network and image threads work too. */
	private void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void shoot(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		int width = root.getResources().getDisplayMetrics().widthPixels;
		int height = root.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(screens, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("SCREEN " + file);
	}
}
