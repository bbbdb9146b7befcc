// Stand-in for the HTTP client library's per-context helper that the app's base activity and
// fragments create with a(Context) and keep; none of its members is used.
package com.b.a;

import android.content.Context;

public class a_2 {

	public static a_2 a(Context context) {
		return new a_2();
	}
}
