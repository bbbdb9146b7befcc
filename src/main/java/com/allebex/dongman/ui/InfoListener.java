/*
 * Drives the player's loading overlays from the player's info events. Buffering start pauses
 * playback and shows a small overlay with the download rate. Buffering end starts playback again,
 * and rate changes update the rate text. The first buffering also shows a one-time gesture guide,
 * remembered in shared preferences.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.allebex.dongman.util.AppUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnInfoListener;

class InfoListener implements OnInfoListener {
    final PlayerActivity activity;

    InfoListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // what is the info code and extra its value, shown as kb/s. Every code, handled or not,
        // returns true.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (activity.videoView.isPlaying()) {
                    // Paused here and started again by the BUFFERING_END branch below.
                    activity.videoView.pause();
                }
                // The full loading overlay gives way to the small one, which shows the rate; for
                // example, extra 256 gives "256kb/s".
                activity.loadingLayout.setVisibility(View.GONE);
                activity.smallLoadingLayout.setVisibility(View.VISIBLE);
                activity.downloadRateText.setText(extra + "kb/s");
                activity.prefs = activity.getSharedPreferences("playerPrefs", Context.MODE_PRIVATE);
                // The key defaults to true, so on the first buffering the guide shows and false is
                // committed synchronously; every later buffering hides the guide. isReady is
                // reused to hold this flag.
                activity.isReady = activity.prefs.getBoolean("isFirstOpen", true);
                if (activity.isReady) {
                    AppUtils.showView(activity.gestureGuideImage);
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putBoolean("isFirstOpen", false);
                    editor.commit();
                } else {
                    AppUtils.hideView(activity.gestureGuideImage);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.e("MEDIA_INFO_BUFFERING_END", "MEDIA_INFO_BUFFERING_END");
                // Playback starts here whether or not BUFFERING_START paused it.
                activity.videoView.start();
                activity.loadingLayout.setVisibility(View.GONE);
                activity.smallLoadingLayout.setVisibility(View.GONE);
                break;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                activity.downloadRateText.setText(extra + "kb/s");
                // Streaming while playing clears both overlays, and streaming while stalled only
                // updates the small overlay's rate. Local playback hides the small overlay if it
                // is showing.
                if (activity.isStreaming) {
                    if (activity.videoView.isPlaying()) {
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.smallLoadingLayout.setVisibility(View.GONE);
                    } else {
                        activity.smallDownloadRateText.setText(extra + "kb/s");
                    }
                } else {
                    if (activity.smallLoadingLayout.getVisibility() == View.VISIBLE) {
                        activity.smallLoadingLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return true;
    }
}
