/*
 * Renders one button for each entry in EpisodesFragment's static playList, which holds the current
 * page of episodes. An entry with a non-empty avatar plays through PlayClickListener. Otherwise,
 * an entry with non-empty content opens WebClickListener, and an entry with neither gets a dark
 * grey, unclickable button. The entry whose position matches the playing episode's watch id is
 * drawn green, and a downloaded icon comes from the fragment's statusMap. playList is read on
 * every call, so the fragment must call notifyDataSetChanged after it swaps that list.
 */
package com.allebex.dongman.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.AppUtils;

//单集Button列表, 点击后直接播放或者显示在浏览器打开的地址
class EpisodeButtonAdapter extends BaseAdapter {
	public EpisodeButtonAdapter(EpisodesFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reads the static list at call time, so the count follows whichever page list the fragment
	 * assigned last.
	 */
	public int getCount() {
		return EpisodesFragment.playList.size();
	}

	public Object getItem(int position) {
		return EpisodesFragment.playList.get(position);
	}

	/**
	 * Ids are positions in the current page, so they are unique only within that page.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeButtonViewHolder epiButtonViewHolder;
		// A row is inflated and its holder stored as the tag only when no recycled view is passed
		// in; recycled rows reuse their holder.
		if (convertView == null) {
			epiButtonViewHolder = new EpisodeButtonViewHolder(this);
			convertView = inflater.inflate(R.layout.item_detail_playlist, null);
			epiButtonViewHolder.button = ((Button) convertView.findViewById(R.id.btn_episode));
			epiButtonViewHolder.statusIcon = ((ImageView) convertView.findViewById(R.id.sIconDownloaded));
			convertView.setTag(epiButtonViewHolder);
		} else {
			epiButtonViewHolder = (EpisodeButtonViewHolder) convertView.getTag();
		}

		Comment playEpisode = (Comment) EpisodesFragment.playList.get(position);
		// The status map is keyed by episode position. The downloaded icon shows only when the
		// stored status is 5.
		if (this.fragment.statusMap != null && this.fragment.statusMap.containsKey(playEpisode.getPosition())) {
			if (((Integer) this.fragment.statusMap.get(playEpisode.getPosition())).intValue() == 5) {
				AppUtils.showView(epiButtonViewHolder.statusIcon);
			} else {
				AppUtils.hideView(epiButtonViewHolder.statusIcon);
			}
		} else {
			AppUtils.hideView(epiButtonViewHolder.statusIcon);
		}

		epiButtonViewHolder.button.setText(playEpisode.getName());
		// Playable entries take precedence: content is checked only when the avatar is null or
		// empty.
		if ((playEpisode.getAvatar() != null) && (!"".equals(playEpisode.getAvatar()))) {
			if (EpisodesFragment.playingEpisode != null) {
				// The highlight compares the playing article's watch id with the entry's own
				// position, not with the adapter index.
				if (EpisodesFragment.playingEpisode.getWatchEpisodeId() == playEpisode.getPosition()) {
					epiButtonViewHolder.button.setTextColor(EpisodesFragment.appContext.getResources().getColor(R.drawable.common_green_btn_text_color));
					epiButtonViewHolder.button.setBackgroundResource(R.drawable.common_green_btn);
				} else{
					epiButtonViewHolder.button.setTextColor(EpisodesFragment.appContext.getResources().getColor(R.color.text_color_grey));
					epiButtonViewHolder.button.setBackgroundResource(R.drawable.episode_white_btn);
				}
			} else{
				epiButtonViewHolder.button.setTextColor(EpisodesFragment.appContext.getResources().getColor(R.color.text_color_grey));
				epiButtonViewHolder.button.setBackgroundResource(R.drawable.episode_white_btn);
			}
			// Clickability is restored because a recycled button may have been made unclickable by
			// the grey branch for an earlier entry.
			epiButtonViewHolder.button.setClickable(true);
			epiButtonViewHolder.button.setOnClickListener(new PlayClickListener(this, position));
		} else if ((playEpisode.getContent() != null) && (!"".equals(playEpisode.getContent()))) {
			if (EpisodesFragment.playingEpisode != null) {
				if (EpisodesFragment.playingEpisode.getWatchEpisodeId() == playEpisode.getPosition()) {
					epiButtonViewHolder.button.setTextColor(EpisodesFragment.appContext.getResources().getColor(R.drawable.common_green_btn_text_color));
					epiButtonViewHolder.button.setBackgroundResource(R.drawable.common_green_btn);
				} else{
					epiButtonViewHolder.button.setTextColor(EpisodesFragment.appContext.getResources().getColor(R.color.text_color_grey));
					epiButtonViewHolder.button.setBackgroundResource(R.drawable.episode_white_btn);
				}
			} else{
				epiButtonViewHolder.button.setTextColor(EpisodesFragment.appContext.getResources().getColor(R.color.text_color_grey));
				epiButtonViewHolder.button.setBackgroundResource(R.drawable.episode_white_btn);
			}
			// The index passed is the position in the current page, matching the playList the
			// listener sends along.
			epiButtonViewHolder.button.setOnClickListener(new WebClickListener(this, playEpisode, position));
		} else{
			// An entry with no avatar and no content is greyed and made unclickable.
			epiButtonViewHolder.button.setTextColor(EpisodesFragment.appContext.getResources().getColor(R.color.text_color_grey));
			epiButtonViewHolder.button.setBackgroundResource(R.drawable.drawable_common_btn_grey_dark);
			epiButtonViewHolder.button.setClickable(false);
		}
		return convertView;
	}

	final EpisodesFragment fragment;
	/**
	 * Created from the static appContext when the adapter is built, so
	 * EpisodesFragment.newInstance must have set it first.
	 */
	private LayoutInflater inflater = LayoutInflater.from(EpisodesFragment.appContext);
}
