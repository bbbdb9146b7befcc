/*
 * Hosts a banner ad inside a fragment. onCreateView inflates the layout and finds the container,
 * then initBanner builds the BannerView, sets its listener and adds it to that container, and
 * loadAD starts loading it. onDestroy later destroys the banner. initBanner must run after
 * adContainer is assigned, because it adds the banner to that container. Setup and teardown both
 * swallow any exception, so a failed setup still returns the view, just without a banner.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.allebex.dongman.BaseFragment;
import com.allebex.dongman.R;

public class AdFragment extends BaseFragment implements View.OnClickListener {
    ViewGroup adContainer;
    BannerView bannerView;

    /**
     * Sets an empty argument bundle; nothing in this class reads arguments back.
     */
    public static AdFragment newInstance() {
        Bundle bundle = new Bundle();
        AdFragment fragment = new AdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBanner() {
        bannerView = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_POSITION_ID");
        bannerView.setRefresh(30);
        bannerView.setADListener(new BannerAdListener(this));
        adContainer.addView(bannerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_gdt_bar, container, false);
        adContainer = (ViewGroup) view.findViewById(R.id.bannerContainer);
        try {
            initBanner();
            bannerView.loadAD();
        } catch (Exception err) {
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerView stays null if the BannerView constructor threw during setup, and it is set to
        // null after a successful destroy.
        if (bannerView != null) {
            try {
                bannerView.destroy();
                bannerView = null;
            } catch (Exception err) {
            }
        }
    }

    public void onClick(View v) {
    }
}
