/*
 * Static helpers for view visibility, network state, toasts, one app-wide loading dialog, screen
 * and package lookups, date and speed formatting, a blocking HTTP GET, parsers for play keys and
 * m3u8 text, and ListView sizing. Apart from loadingDialog, which showLoadingDialog sets and
 * dismissLoading clears, the methods keep no state between calls.
 */
package com.allebex.dongman.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.allebex.dongman.model.KeyValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static helpers; final, so it cannot be subclassed.
 */
public final class AppUtils {
	private static final String TAG = "dongman";
	/**
	 * Holds only the dialog from the latest showLoadingDialog call; dismissLoading nulls it, so a
	 * second dismissLoading does nothing.
	 */
	private static ProgressDialog loadingDialog;

	public static void logDebug(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	public static void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, and the null check turns that
		// into false.
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// True only when the active network is connected and is Wi-Fi; a connected mobile network
		// gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showLoadingDialog(Context context) {
		loadingDialog = ProgressDialog.show(context, null, "加载中...");
	}

	public static void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
		// 0.
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	public static String getDeviceId(Context context, boolean hashed) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A package that is not installed gives version code 0 instead of an exception.
			return 0;
		}
	}

	public static String getAppCacheDir(Context context) {
		return context.getExternalCacheDir().getAbsolutePath();
	}

	public static String formatDate(String pattern, long millis) {
		// A new SimpleDateFormat is built on each call with the default locale; an invalid pattern
		// throws IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * Bytes per second as "512B/s", "1.5KB/s" or "2.0MB/s".
	 */
	public static String formatSpeed(double bytesPerSecond) {
		if (bytesPerSecond < 1024) {
			// The cast truncates, so 1023.9 gives "1023B/s".
			return (long) bytesPerSecond + "B/s";
		} else if (bytesPerSecond < 1024 * 1024) {
			// %.1f rounds, so 1048575 bytes per second prints as "1024.0KB/s"; the decimal
			// separator follows the default locale.
			return String.format("%.1fKB/s", bytesPerSecond / 1024);
		}
		return String.format("%.1fMB/s", bytesPerSecond / (1024 * 1024));
	}

	/**
	 * Blocking GET; the body as UTF-8 text, or null when the request fails.
	 */
	public static String fetchText(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// getInputStream throws an IOException for a failed connection or an HTTP error
			// status, and the catch turns it into null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			// The bytes are decoded as UTF-8 whatever charset the response declares.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * A play key lists an episode's sources as "name$url" entries joined by '#', e.g.
	 * "youku$http://a.example/r?id=1#qq$http://b.example/r?id=1": key = source name, value =
	 * the resolver URL. Entries without '$' are skipped; null or empty gives an empty list.
	 */
	public static List<KeyValuePair> parseVideoLinks(String playkey) {
		List<KeyValuePair> links = new ArrayList<KeyValuePair>();
		if (TextUtils.isEmpty(playkey)) {
			return links;
		}
		// split drops trailing empty strings, so a trailing '#' adds no entry.
		for (String entry : playkey.split("#")) {
			int i = entry.indexOf('$');
			// i > 0 also drops entries with an empty name such as "$u"; only the first '$' splits,
			// so "a$b$c" gives key "a" and value "b$c".
			if (i > 0) {
				links.add(new KeyValuePair(entry.substring(0, i).trim(), entry.substring(i + 1).trim()));
			}
		}
		return links;
	}

	/**
	 * The URI lines of an m3u8 playlist (every non-blank line not starting with '#'), in order.
	 */
	public static List<String> parseUrlsFromString(String m3u8) {
		List<String> urls = new ArrayList<String>();
		// m3u8 must not be null; the pattern splits on both LF and CRLF line ends.
		for (String line : m3u8.split("\r?\n")) {
			line = line.trim();
			if (line.length() > 0 && !line.startsWith("#")) {
				urls.add(line);
			}
		}
		return urls;
	}

	/**
	 * Sizes a ListView to the sum of its rows and dividers, for a list inside a scroll container.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes an UNSPECIFIED spec, letting each row take its natural height;
			// getView is offered no recycled view.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, three rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304; an empty
		// adapter gives 0.
		params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}
}
