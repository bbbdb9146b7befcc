/*
 * Response handler for ServerRequests.postPromoEntry; both callbacks are empty, so the server's
 * answer is never read.
 */
package com.allebex.dongman.util;

import org.apache.http.Header;

class FeedEntryResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}
}
