// Stand-in for the HTTP client library's response (xUtils 2 ResponseInfo): field a holds the
// result, a String for e_2's send and a java.io.File for its download.
package com.b.a.d;

public class h {
	public final Object a;

	public h(Object result) {
		a = result;
	}
}
