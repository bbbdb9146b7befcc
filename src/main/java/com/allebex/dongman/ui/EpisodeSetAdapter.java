package com.allebex.dongman.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.dongman.R;

//负责显示分集Button列表
class EpisodeSetAdapter extends BaseAdapter {
	/**
	 * Inflates with the static appContext when it is set, otherwise with the host activity.
	 */
	public EpisodeSetAdapter(EpisodesFragment paramEpisodesFragment) {
		fragment = paramEpisodesFragment;
		if(EpisodesFragment.appContext != null)
		{
			mInflater = LayoutInflater.from(EpisodesFragment.appContext);
		} else {
			mInflater = LayoutInflater.from(fragment.getActivity());
		}
	}

	public int getCount() {
		return this.fragment.episodeSetLabels.size();
	}

	public Object getItem(int paramInt) {
		return this.fragment.episodeSetLabels.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * Draws one set label. The selected set gets the checked background. Padding is set again
	 * after every background change, because setting a background resource can replace the view's
	 * padding.
	 */
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		EpisodeSetViewHolder epiViewHolder;
		if (paramView == null) {
			epiViewHolder = new EpisodeSetViewHolder(this);
			paramView = mInflater.inflate(R.layout.item_list_episodes_set, null);
			epiViewHolder.label = ((TextView) paramView.findViewById(R.id.tvEpisodesSet));
			paramView.setTag(epiViewHolder);
		} else {
			epiViewHolder = (EpisodeSetViewHolder) paramView.getTag();
		}
		if (this.fragment.selectedSet == paramInt) {
			epiViewHolder.label.setBackgroundResource(R.drawable.episode_set_btn_checked);
			
			int top = (int)fragment.getResources().getDimension(R.dimen.episode_set_padding_top);
			int bottom = (int)fragment.getResources().getDimension(R.dimen.episode_set_padding_bottom);
			int left = (int)fragment.getResources().getDimension(R.dimen.episode_set_padding_left);
			int right = (int)fragment.getResources().getDimension(R.dimen.episode_set_padding_right);
			
			epiViewHolder.label.setPadding(left, top, right, bottom);
		} else {
			epiViewHolder.label.setBackgroundResource(R.drawable.episode_set_btn);

			int top = (int)fragment.getResources().getDimension(R.dimen.episode_set_padding_top);
			int bottom = (int)fragment.getResources().getDimension(R.dimen.episode_set_padding_bottom);
			int left = (int)fragment.getResources().getDimension(R.dimen.episode_set_padding_left);
			int right = (int)fragment.getResources().getDimension(R.dimen.episode_set_padding_right);
			
			epiViewHolder.label.setPadding(left, top, right, bottom);
		}
		epiViewHolder.label.setText((CharSequence) this.fragment.episodeSetLabels.get(paramInt));
		// A new listener is attached every time, because a recycled view may now stand for a
		// different set index.
		paramView.setOnClickListener(new EpisodeSetClickListener(this, paramInt));
		return paramView;
	}
	
	final EpisodesFragment fragment;
	private LayoutInflater mInflater;
}
