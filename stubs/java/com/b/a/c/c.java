// Stand-in for the HTTP client library's request exception (xUtils 2 HttpException), passed to
// the failure callback of com.b.a.d.a.d.
package com.b.a.c;

public class c extends Exception {

	public c(String message) {
		super(message);
	}

	public c(Throwable cause) {
		super(cause);
	}
}
