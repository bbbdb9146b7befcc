package com.allebex.dongman;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.b.a.e_2;

/**
 * Same setup as BaseFragment: the shared client plus an a_2 built from getActivity().
 */
public class AppFragment extends Fragment {
	protected e_2 client;
	protected UILApplication app;
	protected com.b.a.a_2 imageLoader;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast fails unless UILApplication is the application class.
		app = (UILApplication) getActivity().getApplication();
		if (client == null) {
			client = app.getHttpClient();
			// This call reaches the one client shared by all activities and fragments.
			client.a(3000L);
		}
		if (imageLoader == null) {
			imageLoader = com.b.a.a_2.a(getActivity());
		}
	}
}
