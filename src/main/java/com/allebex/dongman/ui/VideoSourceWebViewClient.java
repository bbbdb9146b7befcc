/*
 * After each page finishes loading, injects a script that looks for a video source and reports it
 * through an object the page sees as JsCallback. Every request is left to the default handling.
 */
package com.allebex.dongman.ui;

import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VideoSourceWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    public VideoSourceWebViewClient(WebViewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The script checks every 200 ms. It takes the first video's src, or, when set, the src of
        // the first video inside the first iframe. It reports as soon as it finds a source, or on
        // the 21st check (about 4.2 s) with an empty string. Cross-origin frames give no
        // contentDocument, so only same-origin frames are searched.
        Log.d("WebView", "onPageFinished ");
        // polls the page for a video source and reports it to JsCallback.showSource
        view.loadUrl("javascript:(function(){function getSrc(){var s='';var v=document.getElementsByTagName('video');var f=document.getElementsByTagName('iframe');v.length&&(s=v[0].src);f.length&&f[0].contentDocument&&(f[0].contentDocument.getElementsByTagName('video').length&&(s=f[0].contentDocument.getElementsByTagName('video')[0].src));return s}var c=0;var a=window.setInterval(function(){var s=getSrc();if(s||c>=20){window.JsCallback.showSource(s);window.clearInterval(a)}c++},200)})();;");
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {


        // The default returns null, so the WebView loads every request itself.
        return super.shouldInterceptRequest(view, url);
    }
}
