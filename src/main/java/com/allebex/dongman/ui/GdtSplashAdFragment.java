/*
 * Shows a splash ad in a fragment and passes its callbacks to the host activity. onAttach keeps
 * the activity as a GdtSplashHost. onCreateView inflates the layout and builds a SplashAD over its
 * splash container, with this fragment as the listener. onNoAD, onADPresent and onADDismissed
 * forward to the host, and each catches any exception, including a null host after onDetach, and
 * logs its message.
 */
package com.allebex.dongman.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.allebex.dongman.BaseFragment;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;

/**
 * Shows a splash ad and passes its results to a host activity, which must implement
 * GdtSplashHost.
 */
public class GdtSplashAdFragment extends BaseFragment implements SplashADListener {

    private ViewGroup container;
    private SplashAD splashAd;
    private GdtSplashHost listener;


    public static GdtSplashAdFragment newInstance() {

        // The bundle stays empty because the fragment takes no parameters.
        Bundle args = new Bundle();

        GdtSplashAdFragment fragment = new GdtSplashAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ad_gdt_launch, container, false);
        this.container = (ViewGroup) view.findViewById(R.id.splash_container);
        // Built with the activity and the container from this layout, so it needs getActivity to
        // be non-null at this point in the lifecycle.
        splashAd = new SplashAD(getActivity(), this.container, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", this);



        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement GdtSplashHost.
        listener = (GdtSplashHost) activity;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNoAD(int code) {
        AppUtils.logDebug("onNoAD");
        try {
            // The host receives the ad SDK's no-ad code unchanged.
            listener.onAdFailed(code);
        } catch (Exception e1) {
            AppUtils.logDebug(e1.getMessage());
        }
    }

    @Override
    public void onADPresent() {
        try {
            listener.onAdPresent();
        } catch (Exception e1) {
            AppUtils.logDebug(e1.getMessage());
        }
    }

    @Override
    public void onADDismissed() {
        try {
            listener.onAdDismissed();
        } catch (Exception e1) {
            AppUtils.logDebug(e1.getMessage());
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Clearing the host drops the reference to the detached activity. Any later ad callback
        // lands in the catch blocks above and is only logged.
        listener = null;

    }

}
