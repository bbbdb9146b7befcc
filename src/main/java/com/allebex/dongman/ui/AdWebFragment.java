/*
 * Shows a web page in a fragment: newInstance stores the URL in the arguments, onCreate reads it
 * back, and onCreateView inflates the layout, switches on JavaScript and loads that URL into the
 * WebView.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.allebex.dongman.AppFragment;
import com.allebex.dongman.R;

public class AdWebFragment extends AppFragment {

    private String url;
    @com.b.a.g.a.d(a = R.id.ad_webview)
    private WebView webView;

    /**
     * The "url" key must match the one onCreate reads. Because the URL sits in the arguments, a
     * fragment the framework recreates loads the same page.
     */
    public static AdWebFragment newInstance(String url) {

        Bundle args = new Bundle();
        args.putSerializable("url", url);
        AdWebFragment fragment = new AdWebFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_web, container, false);
        com.b.a.h.a(this, view);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled before loadUrl so that the loaded page's scripts can run.
        settings.setJavaScriptEnabled(true);
        // Loads the url that onCreate() reads from the arguments. Until onCreate() has run, url is null.
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }
}
