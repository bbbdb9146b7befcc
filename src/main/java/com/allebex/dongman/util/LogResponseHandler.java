package com.allebex.dongman.util;

import android.util.Log;

import org.apache.http.Header;

class LogResponseHandler extends com.c.a.a.g {

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody) {
		Log.e("response", new String(responseBody));
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

}
