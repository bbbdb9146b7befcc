/*
 * Applies the choice made in the offline path dialog. It reads the two radio buttons, stores 0 for
 * innerSdRadio or 1 for extSdRadio in the activity's offlinePathType, saves that value under
 * "offlinePath" in the "settingPrefs" preferences, and updates the path label to match.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import com.allebex.dongman.R;

class SdCardChoiceListener implements View.OnClickListener {
    final OfflinePathClickListener pathListener;
    private final AlertDialog dialog;
    private final RadioButton innerSdRadio;
    private final RadioButton extSdRadio;

    SdCardChoiceListener( OfflinePathClickListener listener, AlertDialog alertDialog, RadioButton innerButton, RadioButton extButton ) {
        this.pathListener = listener;
        this.dialog = alertDialog;
        this.innerSdRadio = innerButton;
        this.extSdRadio = extButton;
    }

    @Override
    public void onClick( View view ) {
        dialog.dismiss();
        // The two checks are independent; if neither button is checked, offlinePathType keeps its
        // earlier value and that value is saved again.
        if( innerSdRadio.isChecked() ) {
            pathListener.activity.offlinePathType = 0;
        }
        if( extSdRadio.isChecked() ) {
            pathListener.activity.offlinePathType = 1;
        }
        SharedPreferences.Editor editor = pathListener.activity.getSharedPreferences( "settingPrefs", Context.MODE_PRIVATE ).edit();
        editor.putInt( "offlinePath", pathListener.activity.offlinePathType );
        // commit writes synchronously, so the value is stored before the label is updated.
        editor.commit();
        // Any value other than 0 shows the extSDCard string.
        if( pathListener.activity.offlinePathType == 0 ) {
            pathListener.activity.offlinePathView.setText( R.string.innerSDCard );
        } else {
            pathListener.activity.offlinePathView.setText( R.string.extSDCard );
        }
    }
}
