/*
 * Confirms the tip dialog. It dismisses the dialog, copies WebViewActivity's playback fields into
 * extras, opens PlayerActivity and finishes the web page.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class PlayTipsOkListener implements View.OnClickListener {
    final WebViewHandler webViewHandler;
    private final AlertDialog dialog;

    PlayTipsOkListener( WebViewHandler webViewHandler, AlertDialog dialog ) {
        this.webViewHandler = webViewHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view ) {
        dialog.dismiss();
        WebViewActivity activity = webViewHandler.activity;
        // These are the same extras and keys that WebViewPlayClickListener sends, so a change to a
        // key has to be made in both places.
        Intent intent = new Intent( activity, PlayerActivity.class );
        intent.putExtra( "title", activity.title );
        intent.putExtra( "pid", activity.pid );
        intent.putExtra( "index", activity.playIndex );
        intent.putExtra( "litpic", activity.coverPic );
        intent.putExtra( "zt", activity.topic );
        intent.putExtra( "zt_read", activity.topicRead );
        intent.putExtra( "playList", activity.playList );
        intent.putExtra( "lastUpdate", activity.lastUpdate );
        // The source that the page's script reported through PlaySourceBridge is sent as m3u8File,
        // together with isPlayUrl set to true.
        intent.putExtra( "m3u8File", activity.playSource );
        intent.putExtra( "isPlayUrl", true );
        activity.startActivity( intent );
        // Calling finish after startActivity removes the web page from the back stack, so leaving
        // the player does not return to it.
        activity.finish();
    }
}
