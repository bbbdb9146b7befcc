/*
 * Supplies a fragment that inflates fragment_ad_bd_bar and, when its view is created, adds a Baidu
 * AdView to it as a full-width banner pinned to the bottom. onCreateView stores the ad view in
 * adView, and onDestroy destroys it and clears the field, so the two methods share that reference.
 * Any exception while building the ad is dropped, so the layout is still returned, only without a
 * banner.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.allebex.dongman.BaseFragment;
import com.allebex.dongman.R;

public class BaiduAdFragment extends BaseFragment {

    AdView adView;

    public static BaiduAdFragment newInstance() {
        Bundle args = new Bundle();
        BaiduAdFragment fragment = new BaiduAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置具体的视图Layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.fragment_ad_bd_bar, container, false);
        try {
            adView = new AdView(getActivity());
            adView.setListener(new BaiduAdLogListener(this));
            // 添加Banner广告条
            RelativeLayout.LayoutParams _Params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            _Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.addView(adView, _Params);
        } catch (Exception e) {

        }
        return rl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adView) {
            try {
                adView.destroy();
                adView = null;
            } catch (Exception e) {
            }
        }
    }
}
