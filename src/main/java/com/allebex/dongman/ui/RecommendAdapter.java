/*
 * Lists recommended shows from RecommendFragment's static recommendList, one row each with cover,
 * name, space-joined tags and an update line. The update line uses the finished label format when
 * the author field contains "完结" and the updating format otherwise, filled with the summary.
 * Tapping a row opens DetailActivity through RecommendClickListener. The cover loads through
 * ImageDisplay, with RecommendImageListener showing a placeholder when loading starts.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Genre;
import com.allebex.dongman.util.ArrayUtils;
import com.allebex.dongman.util.ImageDisplay;

class RecommendAdapter extends BaseAdapter {
	public RecommendAdapter(RecommendFragment fragment, Context context) {
		this.fragment = fragment;
		if(context != null)
		{
			inflater = LayoutInflater.from(context);
		} else {
			inflater = LayoutInflater.from(fragment.getActivity());
		}
	}

	public int getCount() {
		return RecommendFragment.recommendList.size();
	}

	public Object getItem(int position) {
		return RecommendFragment.recommendList.get(position);
	}

	/**
	 * Every row reports id 0, so the id cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;
		// A row is inflated only without a recycled view; otherwise the cached holder is taken
		// from the tag.
		if(convertView == null) {
			holder = new RecommendViewHolder(this);
			convertView = inflater.inflate(R.layout.item_list_category, null);
			holder.cover = ((ImageView)convertView.findViewById(R.id.sItemIcon));
			holder.title = ((TextView)convertView.findViewById(R.id.sItemTitle));
			holder.tags = ((TextView)convertView.findViewById(R.id.sItemTags));
			holder.lastUpdate = ((TextView)convertView.findViewById(R.id.sItemLastUP));
			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder)convertView.getTag();
		}
		
		Genre recommend = (Genre)RecommendFragment.recommendList.get(position);
		holder.title.setText(recommend.getName());
		holder.tags.setText(ArrayUtils.join(recommend.getTags(), " "));
		// getAuthor() is dereferenced directly, so each item needs a non-null author.
		if (recommend.getAuthor().contains("完结")) {
			statusText = fragment.getResources().getString(R.string.overLabel);
		} else {
			statusText = fragment.getResources().getString(R.string.updateLabel);
		}
		// The chosen resource string serves as the format pattern, and the summary is its
		// argument.
		dateText = String.format(statusText, recommend.getSummary());
		holder.lastUpdate.setText(dateText);
		ImageDisplay.displayImage(recommend.getCover(), holder.cover, new RecommendImageListener(this, holder));
		convertView.setOnClickListener(new RecommendClickListener(this, recommend));
		return convertView;
	}

	final RecommendFragment fragment;
	private LayoutInflater inflater;
	/**
	 * These fields are overwritten on every getView call and hold only the last row's text.
	 */
	private String statusText;
	private String dateText;
}
