package com.allebex.dongman;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.b.a.e_2;

/**
 * Fragment base that gives subclasses the shared client and an a_2 built from getActivity().
 */
public class BaseFragment extends Fragment {
	protected UILApplication app;
	protected com.b.a.a_2 imageLoader;
	protected e_2 client;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires UILApplication to be the manifest's application class.
		app = (UILApplication) getActivity().getApplication();
		if (client == null) {
			client = app.getHttpClient();
			// This changes the process-wide client, not a per-fragment copy.
			client.a(3000L);
		}
		if (imageLoader == null) {
			imageLoader = com.b.a.a_2.a(getActivity());
		}
	}
}
