/*
 * Fragment that starts a Baidu splash ad drawn inside its own layout, with events sent to a
 * SplashAdCallback built from this fragment. It keeps the attaching activity as a SplashHost on
 * attach and clears it on detach, so host is non-null only while the fragment is attached.
 */
package com.allebex.dongman.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;
import com.allebex.dongman.BaseFragment;
import com.allebex.dongman.R;

public class SplashAdFragment extends BaseFragment {
    SplashHost host;

    /**
     * The arguments bundle is empty; the factory only sets it before returning the new fragment.
     */
    public static SplashAdFragment newInstance() {
        Bundle args = new Bundle();
        SplashAdFragment fragment = new SplashAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Creates the view and starts the Baidu splash ad inside it.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_bd_launch, container, false);
        RelativeLayout adWrapper = (RelativeLayout) view.findViewById(R.id.splash_container);
        // The ad object is not kept; it draws into adWrapper and reports to SplashAdCallback.
        new SplashAd(getActivity(), adWrapper, new SplashAdCallback(this), "", true, SplashAd.SplashType.REAL_TIME);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the hosting activity implements SplashHost, so
        // every activity that attaches this fragment must implement it.
        this.host = (SplashHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
