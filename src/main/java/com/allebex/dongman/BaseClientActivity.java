/*
 * Activity base that, in onCreate, casts the application to UILApplication, takes its one shared
 * client and calls a(3000L) on it, and builds an a_2 from this activity for subclasses.
 */
package com.allebex.dongman;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.b.a.e_2;

public class BaseClientActivity extends FragmentActivity {
	protected UILApplication app;
	protected com.b.a.a_2 imageLoader;
	protected e_2 client;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (UILApplication) this.getApplication();
		if (client == null) {
			client = app.getHttpClient();
			client.a(3000L);
		}
		if (imageLoader == null) {
			imageLoader = com.b.a.a_2.a(this);
		}
	}

}
