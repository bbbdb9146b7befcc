/*
 * Renders the horizontal row of episode-set labels, such as "01-32", taken from
 * EpisodesFragment.episodeSetLabels. The row at the fragment's selectedSet gets the checked
 * background. Every row gets a click listener that calls showEpisodeSet with the row's index. That
 * call updates selectedSet and notifies this adapter, so the highlight moves.
 */
package com.allebex.dongman.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allebex.dongman.R;

//负责显示分集Button列表
class EpisodeSetAdapter extends BaseAdapter {
	public EpisodeSetAdapter(EpisodesFragment fragment) {
		this.fragment = fragment;
		// Uses the static appContext when it is set and otherwise falls back to the hosting
		// activity, which must be attached by then.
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

	public Object getItem(int position) {
		return this.fragment.episodeSetLabels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeSetViewHolder epiViewHolder;
		// A row is inflated only when there is no recycled view; a reused row takes its holder
		// back from the tag.
		if (convertView == null) {
			epiViewHolder = new EpisodeSetViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_list_episodes_set, null);
			epiViewHolder.label = ((TextView) convertView.findViewById(R.id.tvEpisodesSet));
			convertView.setTag(epiViewHolder);
		} else {
			epiViewHolder = (EpisodeSetViewHolder) convertView.getTag();
		}
		// Both branches apply the same padding after the background. A background drawable with
		// its own padding replaces the view's padding when it is set, so the padding is reapplied
		// each time.
		if (this.fragment.selectedSet == position) {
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
		epiViewHolder.label.setText((CharSequence) this.fragment.episodeSetLabels.get(position));
		// A fresh listener on every bind keeps the index right when a recycled view shows another
		// position.
		convertView.setOnClickListener(new EpisodeSetClickListener(this, position));
		return convertView;
	}
	
	final EpisodesFragment fragment;
	private LayoutInflater mInflater;
}
