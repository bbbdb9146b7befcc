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
	/**
	 * Inflates with the given context, or with the host activity when that context is null.
	 */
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

	public Object getItem(int paramInt) {
		return RecommendFragment.recommendList.get(paramInt);
	}

	public long getItemId(int paramInt) {
		// Every row returns the same id, 0.
		return 0L;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		RecommendViewHolder localAnimeViewHolder;
		if(paramView == null) {
			localAnimeViewHolder = new RecommendViewHolder(this);
			paramView = inflater.inflate(R.layout.item_list_category, null);
			localAnimeViewHolder.cover = ((ImageView)paramView.findViewById(R.id.sItemIcon));
			localAnimeViewHolder.title = ((TextView)paramView.findViewById(R.id.sItemTitle));
			localAnimeViewHolder.tags = ((TextView)paramView.findViewById(R.id.sItemTags));
			localAnimeViewHolder.lastUpdate = ((TextView)paramView.findViewById(R.id.sItemLastUP));
			paramView.setTag(localAnimeViewHolder);
		} else {
			localAnimeViewHolder = (RecommendViewHolder)paramView.getTag();
		}
		
		Genre recommend = (Genre)RecommendFragment.recommendList.get(paramInt);
		localAnimeViewHolder.title.setText(recommend.getName());
		localAnimeViewHolder.tags.setText(ArrayUtils.join(recommend.getTags(), " "));
		// An author value containing "完结" selects the finished label format, and anything else
		// selects the updating format. In both cases the summary is inserted into the chosen
		// format.
		if (recommend.getAuthor().contains("完结")) {
			statusText = fragment.getResources().getString(R.string.overLabel);
		} else {
			statusText = fragment.getResources().getString(R.string.updateLabel);
		}
		dateText = String.format(statusText, recommend.getSummary());
		localAnimeViewHolder.lastUpdate.setText(dateText);
		// The listener sets a placeholder image in its first callback. The other callbacks do
		// nothing.
		ImageDisplay.displayImage(recommend.getCover(), localAnimeViewHolder.cover, new RecommendImageListener(this, localAnimeViewHolder));
		// The listener is recreated on each bind, so a recycled row opens the item it now shows.
		paramView.setOnClickListener(new RecommendClickListener(this, recommend));
		return paramView;
	}

	final RecommendFragment fragment;
	private LayoutInflater inflater;
	private String statusText;
	private String dateText;
}
