/*
 * Handles message 1, which PlaySourceBridge sends when the page script reports a source. It shows
 * the fullscreen button and a tip dialog in which Cancel dismisses the dialog and Ok opens the
 * player through PlayTipsOkListener.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.allebex.dongman.R;

class WebViewHandler extends Handler {
    final WebViewActivity activity;

    WebViewHandler(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            // The fullscreen button shows once a source exists.
            activity.fullscreenButton.setVisibility(View.VISIBLE);
            // The custom layout is set on the window after show(), and the buttons are looked up
            // in that window, so both steps must come before the listeners are attached.
            AlertDialog dialog = new AlertDialog.Builder( activity ).create();
            dialog.show();
            dialog.getWindow().setContentView( R.layout.vw_playwithvideo_tips );
            dialog.getWindow().findViewById( R.id.btnCancel).setOnClickListener( new CancelClickListener( this, dialog ) );
            dialog.getWindow().findViewById( R.id.btnOk).setOnClickListener( new PlayTipsOkListener( this, dialog ) );
            return;
        }
        // Any other message hides the button.
        activity.fullscreenButton.setVisibility(View.INVISIBLE);
    }
}
