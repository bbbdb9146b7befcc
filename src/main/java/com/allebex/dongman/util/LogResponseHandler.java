/*
 * Used by postPosterError: logs the reply body as a string at error level under the tag response,
 * and ignores failures.
 */
package com.allebex.dongman.util;

import android.util.Log;

import org.apache.http.Header;

class LogResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Log.e("response", new String(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

}
