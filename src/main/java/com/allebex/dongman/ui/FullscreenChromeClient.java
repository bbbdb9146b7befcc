package com.allebex.dongman.ui;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Swaps the WebView and a page's fullscreen video view in fullscreenContainer, so only one of them
 * is attached at a time.
 */
public class FullscreenChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    public FullscreenChromeClient(WebViewActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {


        return super.onConsoleMessage(cm);
    }

    //这个方法就是关闭全屏的回调函数
    @Override
    public void onHideCustomView() {
        //  当前有全屏显示的 View
        if (activity.customView != null) {
            // The order matters: the custom view comes out and the WebView goes back in before
            // WebChromeClient is told the custom view was hidden.
            activity.fullscreenContainer.removeView(activity.customView);   // 把当前的 全屏View 从 FullscreenContainer 中移除
            activity.customView = null;                                    // 把全屏View置空
            activity.fullscreenContainer.addView(activity.webView);             // 把webView重新加回到 FullscreenContainer 中
            activity.customViewCallback.onCustomViewHidden();                // 调用 视频全屏播放监听 的  视频关闭 回调
        }
    }

    /**
     * onShowCustomView 是播放全屏视频的回调方法
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // 首先判断当前是否已经全屏，不是全屏的话，可以执行全屏操作
        if (activity.customView != null) {             //  当前全屏 View 不为空，说明当前已经全屏，再进行全屏，需要调用 WebChromeClient 的视频已关闭回调；
            // When a view is already fullscreen, the new request is declined at once.
            customViewCallback.onCustomViewHidden();   //  通知新的全屏请求已被关闭
        } else {                                       // 当前没有全屏View，可以进行全屏
            // The WebView must come out first so the container holds only the fullscreen view.
            activity.fullscreenContainer.removeView(activity.webView);   // 把 WebView 从 FullscreenContainer 中移除
            activity.fullscreenContainer.addView(view);                                             // 把 自定义View 放到 FullscreenContainer 中
            activity.customView = view;                                                              // 保存系统回调过来的 自定义View到 customView 中
            activity.customViewCallback = customViewCallback;                                         // 保存系统回调过来的 接口实现对象 到 customViewCallback 中
        }


    }
}
