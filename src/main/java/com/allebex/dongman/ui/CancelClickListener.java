/*
 * Dismisses the tip dialog that WebViewHandler shows and does nothing else; the stored handler
 * reference is never read here.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WebViewHandler webViewHandler;
    private final AlertDialog dialog;

    CancelClickListener( WebViewHandler webViewHandler, AlertDialog dialog ) {
        this.webViewHandler = webViewHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view ) {
        dialog.dismiss();
    }
}
