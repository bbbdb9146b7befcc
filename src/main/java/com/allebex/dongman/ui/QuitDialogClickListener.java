/*
 * Builds and shows the quit confirmation dialog from the personal screen. After show(), the
 * dialog's window content is replaced with the quit layout. Depending on AppState's quit ad flag,
 * either a video interstitial ad fills the ad area and hides the tips text, or the tips text shows
 * alone. The cancel and quit buttons get their own listeners, which receive this object to reach
 * the activity.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.AppState;

class QuitDialogClickListener implements View.OnClickListener{
	final PersonalActivity activity;

	QuitDialogClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        AlertDialog logoutDialog = new AlertDialog.Builder(activity).create();
        logoutDialog.show();
        // The content is set after show(), once the window exists. Every findViewById that follows
        // searches this layout, not the default dialog layout.
        logoutDialog.getWindow().setContentView(R.layout.vw_quit_tips);
        FrameLayout adLayout = (FrameLayout) logoutDialog.getWindow().findViewById(R.id.videointerstitiallinear);
        TextView tips = (TextView) logoutDialog.getWindow().findViewById(R.id.logoutTips);
        // Flag 1 shows the ad in place of the tips text; the ad listener swaps them back when the
        // ad ends or fails.
        if (AppState.getQuitAdFlag() == 1) {
            // Initialize ad for logout click.
            AdView adView = new AdView(activity, AdSize.VideoInterstitial, null);
            adView.setListener(new QuitAdListener(this, adLayout, tips));
            // Index 0 places the ad below any other children of the container, and MATCH_PARENT
            // makes it fill the area.
            adLayout.addView(adView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            AppUtils.showView(adLayout);
            AppUtils.hideView(tips);
        } else {
            AppUtils.hideView(adLayout);
            AppUtils.showView(tips);
        }

        View btnCancel = logoutDialog.getWindow().findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new QuitCancelClickListener(this, logoutDialog));

        View btnConfirm = logoutDialog.getWindow().findViewById(R.id.btnQuit);
        btnConfirm.setOnClickListener(new QuitConfirmClickListener(this, logoutDialog));
	}
}
