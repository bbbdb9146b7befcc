/*
 * Wraps a themed Dialog with a spinner and a line of text, built from a layout inflated in the
 * constructor. show makes the spinner and text visible according to their flags and opens the
 * dialog. When auto-hide is on, it then posts a DismissTask that closes the dialog after
 * hideDelaySeconds, and each show first drops any task still pending. Exceptions from showing or
 * cancelling the dialog are swallowed.
 */
package com.allebex.dongman.widget.tip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allebex.dongman.R;

public class LoadingDialog {
    private Dialog dialog;
    private LinearLayout box;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Display density from the activity's metrics, used to turn 52 dp into pixels for the spinner.
     */
    private double density;

    private boolean autoHide = true;
    private boolean showText = true;
    private boolean showProgress = true;

    private Activity activity;

    /**
     * Auto-hide delay; show turns 1.8 s into 1800 ms.
     */
    private double hideDelaySeconds = 1.8;

    // Built with the dialog, so it binds to the same looper, normally the UI thread's.
    private Handler handler = new Handler();

    public LoadingDialog(Activity activity) {
        this.activity = activity;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_tipdialog, null);
        box = (LinearLayout) view.findViewById(R.id.tipdialog_box);
        progressBar = (ProgressBar) view.findViewById(R.id.tipdialog_img);
        textView = (TextView) view.findViewById(R.id.tipdialog_txt);
        dialog = new Dialog(activity, R.style.TipDialogStyle);
        dialog.setContentView(view);
    }

    /**
     * Only makes views visible for flags that are set; a false flag leaves the view as the layout
     * left it.
     */
    private void refreshVisibility() {
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (showText) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The drawable's bounds are 52 dp square, e.g. 104 by 104 px at density 2.0.
     */
    public void setSpinnerResource(int resource) {
        Drawable drawable = activity.getResources().getDrawable(resource);
        drawable.setBounds(0, 0, (int)(52 * density), (int)(52 * density));
        getProgressBar().setIndeterminateDrawable(drawable);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public boolean getAutoHide() {
        return autoHide;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setTextResource(int resource) {
        getTextView().setText(resource);
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Uses cancel, which also notifies any cancel listener set on the dialog; any exception is
     * ignored.
     */
    public void dismiss() {
        try {
            dialog.cancel();
        } catch (Exception e) {
        }
    }

    public void show() {
        refreshVisibility();
        try {
            dialog.show();
            // A dismiss still pending from an earlier show would close this showing early.
            handler.removeCallbacksAndMessages(null);
            if (getAutoHide()) {
                // DismissTask calls dismiss on this object, which cancels the dialog.
                handler.postDelayed(new DismissTask(this), (long) (hideDelaySeconds * 1000));
            }
        } catch (Exception e) {
        }

    }

}
