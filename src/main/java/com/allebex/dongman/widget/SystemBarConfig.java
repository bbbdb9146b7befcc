package com.allebex.dongman.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Sizes and placement of the system bars of the device, read from the framework's dimensions.
 */
class SystemBarConfig {
	private final int statusBarHeight;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean navigationAtBottom;

	SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		Resources res = activity.getResources();
		boolean portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		DisplayMetrics dm = new DisplayMetrics();
		// getRealMetrics includes the area under the system bars, so the smallest width covers the
		// whole screen.
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		// For example, 1080x1920 px at density 3 gives 360dp. That is below 600, so on such a
		// phone the bar is at the bottom only in portrait.
		float smallestWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
		// Tablets (600dp and up) keep the navigation bar at the bottom in both orientations.
		navigationAtBottom = smallestWidthDp >= 600 || portrait;
		statusBarHeight = dimension(res, "status_bar_height");
		boolean hasNavBar = hasNavBar(activity, res);
		// Landscape has its own height dimension. Without a navigation bar, both sizes stay 0, and
		// hasNavigationBar relies on that.
		navigationBarHeight = hasNavBar ? dimension(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
		navigationBarWidth = hasNavBar ? dimension(res, "navigation_bar_width") : 0;
	}

	private static int dimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// An id of 0 means this platform lacks the dimension, so its size is taken as 0.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	private static boolean hasNavBar(Activity activity, Resources res) {
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// Without the config resource, a device with a permanent menu key is taken to have no
		// navigation bar.
		if (id == 0) {
			return !ViewConfiguration.get(activity).hasPermanentMenuKey();
		}
		// The emulator's "qemu.hw.mainkeys" overrides the config: "1" means hardware keys.
		if ("1".equals(BarTintHelper.navKeysProperty)) {
			return false;
		} else if ("0".equals(BarTintHelper.navKeysProperty)) {
			return true;
		}
		return res.getBoolean(id);
	}

	boolean hasNavigationBar() {
		// Also false when the bar exists but its height dimension is missing.
		return navigationBarHeight > 0;
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}

	int getNavigationBarWidth() {
		return navigationBarWidth;
	}

	int getNavigationBarHeight() {
		return navigationBarHeight;
	}
}
