/*
 * Shows the recommendation list handed to newInstance, which stores that list and a context in
 * static fields. onCreateView inflates the layout and finds the loadable container and the list
 * view. It then calls showRecommendList. That sets a new RecommendAdapter when the list is
 * non-null and shows the container's error view when it is null.
 */
package com.allebex.dongman.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allebex.dongman.R;
import com.allebex.dongman.widget.LoadableContainer;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RecommendFragment extends Fragment {
	
	/**
	 * RecommendAdapter reads this static list on every getCount and getView, so replacing it
	 * affects any adapter in use.
	 */
	static List recommendList = new ArrayList();
	static Context context;
	
	private View rootView;
	private LoadableContainer loadableContainer;
	private ListView recommendListView;
	private RecommendAdapter recommendAdapter;
	
	private void showRecommendList() {
		if (recommendList != null) {
			recommendAdapter = new RecommendAdapter(this, context);
			recommendListView.setAdapter(recommendAdapter);
			loadableContainer.showProgressView();
	    } else {
	    	loadableContainer.showErrorView();
	    }
	}
	
	/**
	 * Each call overwrites the static list and context for every instance.
	 */
	public static RecommendFragment newInstance(Context context, List recommendList) {
		RecommendFragment recommendFragment = new RecommendFragment();
        RecommendFragment.context = context;
		RecommendFragment.recommendList = recommendList;
        return recommendFragment;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_detail_recommend_fragment, container, false);
        loadableContainer = (LoadableContainer) rootView.findViewById(R.id.detailRecommendFragmentLoadableContainer);
        recommendListView = (ListView) rootView.findViewById(R.id.detailRecommendListView);
        showRecommendList();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
