/*
 * Gives one process-wide wrapper whose get and post calls pass straight to a single
 * AsyncHttpClient, so that client's cookies, headers and timeouts are shared by every caller.
 */
package com.allebex.dongman.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * The one shared AsyncHttpClient; requests run in the background and answer on the handler.
 */
public class HttpManager {
	private static HttpManager instance;
	private final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * The method is synchronized, so two threads calling it for the first time at once still get
	 * one instance; later calls return that same instance.
	 */
	public static synchronized HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	public void get(String url, ResponseHandlerInterface handler) {
		client.get(url, handler);
	}

	public void get(String url, RequestParams params, ResponseHandlerInterface handler) {
		client.get(url, params, handler);
	}

	public void post(String url, RequestParams params, ResponseHandlerInterface handler) {
		client.post(url, params, handler);
	}
}
