package com.allebex.dongman.util;

import org.apache.http.Header;

class PlayCountResponseHandler extends com.c.a.a.g {

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody) {
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

}
