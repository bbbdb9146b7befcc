// Stand-in for the analytics SDK's agent (page start/end, resume/pause, online config). It
// records nothing.
package com.e.a;

import android.content.Context;

public class b {

	public static void a(String page) {
	}

	public static void b(String page) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}
}
