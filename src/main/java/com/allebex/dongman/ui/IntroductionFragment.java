/*
 * Shows a show's introduction as HTML-rendered text. newInstance stores the HTML and a context in
 * static fields, so each instance shows whatever was passed last. onCreateView inflates the layout
 * and renders the text through Html.fromHtml. A null or empty string leaves the text as inflated.
 */
package com.allebex.dongman.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allebex.dongman.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class IntroductionFragment extends Fragment {
	
	/**
	 * Static, so it is shared by all instances and is not kept in the fragment's arguments.
	 */
	private static String introHtml;
	private static Context context;
	
	private View rootView;
	private TextView introText;
	
	public static IntroductionFragment newInstance(Context context,	String introHtml) {
		IntroductionFragment introductionFragment = new IntroductionFragment();
		IntroductionFragment.context = context;
        IntroductionFragment.introHtml = introHtml;
        return introductionFragment;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_detail_introduction_fragment, container, false);
        introText = (TextView) rootView.findViewById(R.id.tvIntroContent);
		if (introHtml != null && !"".equals(introHtml)) {
			introText.setText(Html.fromHtml(introHtml));
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
