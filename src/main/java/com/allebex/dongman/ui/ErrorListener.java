/*
 * On any player error, shows an error dialog whose cancel button leaves the player. For streamed
 * playback it also reports the failing episode and source to the server.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.Window;

import com.allebex.dongman.R;
import com.allebex.dongman.util.ServerRequests;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnErrorListener;

class ErrorListener implements OnErrorListener {
    final PlayerActivity activity;

    ErrorListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity.playerContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The custom layout replaces the dialog's content only after show(), so btnCancel is
        // looked up in that layout.
        window.setContentView(R.layout.vw_player_error_tips);

        window.findViewById(R.id.btnCancel).setOnClickListener(new ErrorDialogCloseListener(this, alertDialog));
        // Both lists must be loaded; currentIndex and currentSourceIndex then pick the episode
        // position and the source key that are sent.
        if (activity.playList != null && activity.playSources != null) {
            if (activity.isStreaming) {
                ServerRequests.postPosterError(activity.playerContext, activity.playList.get(activity.currentIndex).getPosition(), activity.playSources.get(activity.currentSourceIndex).getKey());
            }
        }
        // Returning true tells the player the error was handled.
        return true;
    }
}
