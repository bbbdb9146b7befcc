// Stand-in for Umeng's analytics agent (page start/end, resume/pause). The served SDK
// (com.umeng.umsdk:common) compiles against these calls, but its classes fail the JVM's bytecode
// check, so this records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
