// Stand-in for an analytics agent (page start/end, resume/pause). It records nothing.
package com.stats.agent;

import android.content.Context;

public class StatsAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
