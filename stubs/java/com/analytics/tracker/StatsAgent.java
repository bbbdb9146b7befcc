// Stand-in for an analytics agent (page start/end, resume/pause). It records nothing.
package com.analytics.tracker;

import android.content.Context;

public class StatsAgent {

	public static void pageStart(String page) {
	}

	public static void pageEnd(String page) {
	}

	public static void resume(Context context) {
	}

	public static void pause(Context context) {
	}
}
