// Stand-in for the analytics SDK's configuration (encryption switch). It records nothing.
package com.e.a;

public class a_2 {

	public static void a(boolean enable) {
	}
}
