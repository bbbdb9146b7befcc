// Stand-in for the HTTP client library's request handle (xUtils 2 HttpHandler): the request or
// download that e_2 runs on its background threads. a() cancels it; after that no callback is
// delivered.
package com.b.a.d;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class c implements Runnable {
	private final Handler main = new Handler(Looper.getMainLooper());
	private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)");

	private final String url;
	private final File target;
	private final boolean autoResume;
	private final boolean autoRename;
	private final com.b.a.d.a.d callback;
	private final int connectTimeout;
	private final int readTimeout;
	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;

	public c(String url, File target, boolean autoResume, boolean autoRename,
			com.b.a.d.a.d callback, int connectTimeout, int readTimeout) {
		this.url = url;
		this.target = target;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.callback = callback;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		deliver(new Runnable() {
			public void run() {
				c.this.callback.b();
			}
		});
	}

	public void a() {
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	@Override
	public void run() {
		try {
			final Object result = target == null ? fetch() : download();
			deliver(new Runnable() {
				public void run() {
					callback.a(new h(result));
				}
			});
		} catch (final Exception e) {
			deliver(new Runnable() {
				public void run() {
					callback.a(e instanceof com.b.a.c.c ? (com.b.a.c.c) e : new com.b.a.c.c(e), e.getMessage());
				}
			});
		} finally {
			connection = null;
		}
	}

	private HttpURLConnection open(long from) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		if (from > 0) {
			conn.setRequestProperty("Range", "bytes=" + from + "-");
		}
		connection = conn;
		if (cancelled) {
			throw new IOException("cancelled");
		}
		return conn;
	}

	private String fetch() throws IOException, com.b.a.c.c {
		HttpURLConnection conn = open(0);
		check(conn, conn.getResponseCode());
		String type = conn.getContentType();
		int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
		String charset = at < 0 ? "UTF-8" : type.substring(at + 8).replace("\"", "").trim();
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(in, body, 0, -1);
			return body.toString(charset);
		} finally {
			in.close();
		}
	}

	private File download() throws IOException, com.b.a.c.c {
		File parent = target.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		long have = autoResume && target.exists() ? target.length() : 0;
		HttpURLConnection conn = open(have);
		int code = conn.getResponseCode();
		if (code == 416 && have > 0) {
			// The file already holds everything the server has.
			return target;
		}
		check(conn, code);
		if (code != HttpURLConnection.HTTP_PARTIAL) {
			have = 0;
		}
		long length = conn.getContentLengthLong();
		long total = length < 0 ? -1 : have + length;
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(target, have > 0);
		try {
			copy(in, out, have, total);
		} finally {
			out.close();
			in.close();
		}
		String disposition = conn.getHeaderField("Content-Disposition");
		Matcher name = FILENAME.matcher(disposition == null ? "" : disposition);
		if (autoRename && name.find()) {
			File renamed = new File(parent, new File(name.group(1).trim()).getName());
			if (!renamed.equals(target.getAbsoluteFile())) {
				renamed.delete();
				if (target.renameTo(renamed)) {
					return renamed;
				}
			}
		}
		return target;
	}

	private void check(HttpURLConnection conn, int code) throws IOException, com.b.a.c.c {
		if (code >= 300) {
			throw new com.b.a.c.c(code + " " + conn.getResponseMessage());
		}
	}

	private void copy(InputStream in, OutputStream out, long current, final long total) throws IOException {
		byte[] buffer = new byte[8192];
		long lastReport = 0;
		int n;
		while ((n = in.read(buffer)) != -1) {
			if (cancelled) {
				throw new IOException("cancelled");
			}
			out.write(buffer, 0, n);
			current += n;
			long now = System.currentTimeMillis();
			if (target != null && (now - lastReport >= 300 || current == total)) {
				lastReport = now;
				final long done = current;
				deliver(new Runnable() {
					public void run() {
						callback.a(total, done, false);
					}
				});
			}
		}
	}

	private void deliver(final Runnable call) {
		main.post(new Runnable() {
			public void run() {
				if (!cancelled) {
					call.run();
				}
			}
		});
	}
}
