// Stand-in for the HTTP client library's client (xUtils 2 HttpUtils), a small one on
// HttpURLConnection: a(int)/b(int) set the connect and read timeouts, a(long) sets both; send
// (a with a method) GETs a text body, the other a downloads to a file, resuming with Range.
// Requests run on background threads; callbacks come on the main looper.
package com.b.a;

import com.b.a.d.c;
import com.b.a.d.f;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class e_2 {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "e_2");
			thread.setDaemon(true);
			return thread;
		}
	});

	private int connectTimeout = 15000;
	private int readTimeout = 15000;

	public e_2 a(int timeout) {
		connectTimeout = timeout;
		return this;
	}

	public e_2 b(int timeout) {
		readTimeout = timeout;
		return this;
	}

	public e_2 a(long timeout) {
		connectTimeout = (int) timeout;
		readTimeout = (int) timeout;
		return this;
	}

	/**
	 * The method is not passed on, so it has no effect here; xUtils sends the request with it.
	 */
	public c a(com.b.a.d.b.d method, String url, com.b.a.d.a.d callback) {
		return start(new c(url, null, false, false, callback, connectTimeout, readTimeout));
	}

	public c a(String url, String target, f params, boolean autoResume, boolean autoRename, com.b.a.d.a.d callback) {
		return start(new c(url, new File(target), autoResume, autoRename, callback, connectTimeout, readTimeout));
	}

	private c start(c handler) {
		EXECUTOR.execute(handler);
		return handler;
	}
}
