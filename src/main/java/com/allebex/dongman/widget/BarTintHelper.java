/*
 * Adds tint views behind an activity's status and navigation bars when its window is translucent.
 * The constructor works out translucency from the theme and the window flags. It builds a
 * SystemBarConfig from that result and adds one hidden view to the decor view for each translucent
 * bar. The public setters then change visibility and color. Each setter does nothing for a bar
 * that was not translucent, because that bar's view was never created. A static block reads one
 * system property when the class loads.
 */
package com.allebex.dongman.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class BarTintHelper {

	/**
	 * Before KitKat both flags stay false, so no view is added and every setter does nothing.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public BarTintHelper(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Theme attributes give the starting flags; indices 0 and 1 follow the order of the
			// attribute array, and an unset attribute reads as false.
			TypedArray a = activity
					.obtainStyledAttributes(new int[] {
							android.R.attr.windowTranslucentStatus,
							android.R.attr.windowTranslucentNavigation });
			try {
				translucentStatus = a.getBoolean(0, false);
				translucentNav = a.getBoolean(1, false);
			} finally {
				// Recycling in finally returns the array even if a read throws.
				a.recycle();
			}

			WindowManager.LayoutParams winParams = win.getAttributes();
			// Set at runtime, these flags count even when the theme does not.
			if ((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS & winParams.flags) != 0) {
				translucentStatus = true;
			}
			if ((WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION & winParams.flags) != 0) {
				translucentNav = true;
			}
		}

		// The config is built from the flags as read; only the navigation flag can still change
		// after this.
		config = new SystemBarConfig(activity, this.translucentStatus,
				this.translucentNav);
		// This must run before addStatusBarView, which reads translucentNav to decide whether to
		// reserve a right margin for a side navigation bar.
		if (!this.config.hasNavigationBar()) {
			this.translucentNav = false;
		}
		if (this.translucentStatus) {
			addStatusBarView(activity, decorViewGroup);
		}
		if (this.translucentNav) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	private void addStatusBarView(Context context,
			ViewGroup parent) {
		this.statusBarView = new View(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, this.config.getStatusBarHeight());
		layoutParams.gravity = Gravity.TOP;
		// With a translucent navigation bar on the right, the status view stops short by that
		// bar's width, so the two views do not overlap in the top right corner.
		if ((this.translucentNav) && (!this.config.isNavigationAtBottom())) {
			layoutParams.rightMargin = this.config.getNavigationBarWidth();
		}
		this.statusBarView.setLayoutParams(layoutParams);
		this.statusBarView
				.setBackgroundColor(0x99000000);
		// The view stays hidden until setStatusBarVisible(true) is called.
		this.statusBarView.setVisibility(View.GONE);
		parent.addView(this.statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup parent) {
		this.navBarView = new View(context);
		FrameLayout.LayoutParams layoutParams;
		// At the bottom the view spans the full width at bar height; otherwise it is bar width at
		// full height, pinned to the right.
		if (this.config.isNavigationAtBottom()) {
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					this.config.getNavigationBarHeight());
			layoutParams.gravity = Gravity.BOTTOM;
		} else {
			layoutParams = new FrameLayout.LayoutParams(
					this.config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.RIGHT;
		}
		this.navBarView.setLayoutParams(layoutParams);
		this.navBarView
				.setBackgroundColor(0x99000000);
		this.navBarView.setVisibility(View.GONE);
		parent.addView(this.navBarView);
	}

	private boolean navBarVisible;

	static String navKeysProperty = null;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Any Throwable from the reflective lookup or call leaves the value null.
			try {
				// read the hardware main keys system property
				Class systemProperties = Class
						.forName("android.os.SystemProperties");
				Method get = systemProperties.getDeclaredMethod("get",
						String.class);
				get.setAccessible(true);
				navKeysProperty = (String) get.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable throwable) {
				navKeysProperty = null;
			}
		}
	}

	private boolean statusBarVisible;
	/**
	 * Supplies bar sizes and placement to both add methods; it is fixed once the constructor has
	 * run.
	 */
	private final SystemBarConfig config;
	private View statusBarView;
	private boolean translucentStatus;
	private boolean translucentNav;
	private View navBarView;

	/**
	 * The flag is always stored, but the view changes only when the status bar is translucent and
	 * its view exists.
	 */
	public void setStatusBarVisible(boolean visible) {
		this.statusBarVisible = visible;
		if (this.translucentStatus) {
			this.statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setStatusBarColor(int color) {
		if (this.translucentStatus) {
			this.statusBarView.setBackgroundColor(color);
		}
	}

	public void setNavBarVisible(boolean visible) {
		this.navBarVisible = visible;
		if (this.translucentNav) {
			this.navBarView.setVisibility(this.navBarVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void setNavBarColor(int color) {
		if (this.translucentNav)
			this.navBarView.setBackgroundColor(color);
	}

	/**
	 * Applies one color to both bars; each half is skipped for a bar that has no view.
	 */
	public void setTintColor(int color) {
		setStatusBarColor(color);
		setNavBarColor(color);
	}
}
