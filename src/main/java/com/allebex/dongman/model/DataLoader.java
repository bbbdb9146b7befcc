/*
 * Issues a GET for a URL through the supplied client and reports back on the given Handler, either
 * as message 101 carrying resInfo.a as obj or as empty message 103 from the other callback
 * overload.
 */
package com.allebex.dongman.model;

import android.content.Context;
import android.os.Handler;

import com.b.a.e_2;

public class DataLoader {

	private e_2 client;
	private Handler handler;

	public DataLoader(Context context, e_2 client, Handler handler) {
		this.client = client;
		this.handler = handler;
	}

	public com.b.a.d.c loadData(String url) {
		return client.a(com.b.a.d.b.d.GET, url, new com.b.a.d.a.d() {
			@Override
			public void a(com.b.a.d.h resInfo) {
				handler.obtainMessage(101, resInfo.a).sendToTarget();
			}

			@Override
			public void a(com.b.a.c.c error, String msg) {
				handler.sendEmptyMessage(103);
			}
		});
	}
}
