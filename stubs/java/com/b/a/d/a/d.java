// Stand-in for the HTTP client library's request callback (xUtils 2 RequestCallBack). e_2 calls
// every method on the main looper: b() when the request starts, a(total, current, false) while a
// download runs, then either a(h) with the result or a(c, String) with the error.
package com.b.a.d.a;

import com.b.a.c.c;
import com.b.a.d.h;

public abstract class d {

	public void b() {
	}

	public void a(long total, long current, boolean isUploading) {
	}

	public abstract void a(h responseInfo);

	public abstract void a(c error, String msg);
}
