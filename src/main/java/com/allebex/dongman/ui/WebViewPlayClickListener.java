/*
 * Play button handler for WebViewActivity. When the page has reported a source, it opens
 * PlayerActivity with the same extras PlayTipsOkListener sends and finishes the web page.
 * Otherwise it hides the fullscreen button.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class WebViewPlayClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewPlayClickListener( WebViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // An empty or null playSource means no source was found yet.
        if( !TextUtils.isEmpty( activity.playSource ) ) {
            activity.fullscreenButton.setVisibility( View.VISIBLE );
            Intent intent = new Intent( activity, PlayerActivity.class );
            intent.putExtra( "title", activity.title );
            intent.putExtra( "pid", activity.pid );
            intent.putExtra( "index", activity.playIndex );
            intent.putExtra( "litpic", activity.coverPic );
            intent.putExtra( "zt", activity.topic );
            intent.putExtra( "zt_read", activity.topicRead );
            intent.putExtra( "playList", activity.playList );
            intent.putExtra( "lastUpdate", activity.lastUpdate );
            // playSource is the value PlaySourceBridge stored from the page script. The keys here
            // must stay the same as those in PlayTipsOkListener, since both open the same
            // activity.
            intent.putExtra( "m3u8File", activity.playSource );
            intent.putExtra( "isPlayUrl", true );
            activity.startActivity( intent );
            activity.finish();
        } else {
            activity.fullscreenButton.setVisibility( View.INVISIBLE );
        }
    }
}
