/*
 * Shows a show's episodes as a grid of buttons. When there are more than 32 episodes, they are
 * split into pages of 32 with a row of set labels. newInstance stores the show's details and
 * episode list in static fields, which the adapters and click listeners read, and drops entries
 * with neither avatar nor content. onResume registers an UpdateReceiver for "updateUIAction" and
 * calls refreshEpisodes. That call reloads download statuses into statusMap, then either builds
 * labels and shows page 0 or points playList at the whole list. onStop unregisters the receiver.
 */
package com.allebex.dongman.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allebex.dongman.R;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.widget.twowaygridview.TwoWayGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class EpisodesFragment extends Fragment {

	/**
	 * The static fields are shared by every instance and by the adapters and listeners, and each
	 * newInstance call overwrites them.
	 */
	static Context appContext;
	private GridView episodeButtonsContainer;
	private TwoWayGridView episodeSetList;
	private ImageView lineTop;
	static int pid;
	static String title;
	static String litpic;
	static String zt;
	static String ztRead;
	static Article playingEpisode;
	private static List allEpisodes = new ArrayList();
	/**
	 * Episodes on the page now shown; EpisodeButtonAdapter, PlayClickListener and WebClickListener
	 * read it directly.
	 */
	static List playList = new ArrayList();
	private View rootView;
	/**
	 * One "start-end" label for each page of 32, filled by buildSetLabels.
	 */
	List episodeSetLabels;
	List downloadedList = new ArrayList();
	/**
	 * Maps a download task's sort value to its status. EpisodeButtonAdapter looks it up by episode
	 * position and treats a status of 5 as downloaded.
	 */
	Map statusMap = new HashMap();
	/**
	 * Index of the page shown, used by EpisodeSetAdapter to pick the checked background.
	 */
	int selectedSet = 0;
	private RelativeLayout moreLayout;
	private EpisodeSetAdapter episodeSetAdapter;
	EpisodeButtonAdapter episodeButtonAdapter;
	String lastUpdate;

	public EpisodesFragment() {
		episodeSetLabels = new ArrayList();
	}

	/**
	 * The list passed in is kept and filtered in place, so the caller's list object also loses the
	 * entries whose avatar and content are both empty.
	 */
	public static EpisodesFragment newInstance(Context context, int pid, String title, List episodes, String litpic, String zt, String ztRead, Article article) {
		EpisodesFragment episodesFragment = new EpisodesFragment();
		appContext = context;
		allEpisodes = episodes;
		EpisodesFragment.pid = pid;
		EpisodesFragment.title = title;
		EpisodesFragment.litpic = litpic;
		EpisodesFragment.zt = zt;
		EpisodesFragment.ztRead = ztRead;
		EpisodesFragment.playingEpisode = article;
		List listRemove = new ArrayList();
		if (allEpisodes != null) {
			for (int i = 0; i < allEpisodes.size(); i++) {
				if (TextUtils.isEmpty(((Comment)allEpisodes.get(i)).getAvatar()) && TextUtils.isEmpty(((Comment)allEpisodes.get(i)).getContent())) {
					listRemove.add(allEpisodes.get(i));
				}
			}
			allEpisodes.removeAll(listRemove);
		}
		return episodesFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_detail_episodes_fragment, container, false);
		episodeSetList = (TwoWayGridView) rootView.findViewById(R.id.episodesSetList);
		episodeButtonsContainer = (GridView) rootView.findViewById(R.id.episode_buttons_container);
		lineTop = (ImageView) rootView.findViewById(R.id.line_top);
		moreLayout = (RelativeLayout) rootView.findViewById(R.id.more_layout);
		return rootView;
	}

	private void refreshEpisodes() {
		// A null or empty list returns at once, leaving the grid and labels as they were.
		if (allEpisodes == null || allEpisodes.size() <= 0) return;
		
		// 获取当前更新到第多少集
		Comment last = (Comment) allEpisodes.get(allEpisodes.size() - 1);
		if (last != null) {
			lastUpdate = last.getName();
		}
		// Rebuilt on every refresh, so statuses that changed while the fragment was paused show
		// after onResume.
		downloadedList = DatabaseManager.getInstance(appContext).getDownloadTasksByPid(pid);
		statusMap.clear();
		for (AnimeItem t : (List<AnimeItem>) downloadedList) {
			statusMap.put(t.getSort(), t.getStatus());
		}
		// For example, 70 episodes give three labels, and page 0 shows episodes 1 to 32.
		if(allEpisodes.size() > 32) {
			AppUtils.showView(lineTop);
			// 如果集数大于32集, 分集数显示, 32集以内直接显示
			buildSetLabels(allEpisodes.size());
			// 设置gridview的分页数据
			if (episodeSetAdapter == null) {
				episodeSetAdapter = new EpisodeSetAdapter(this);
				episodeSetList.setAdapter(episodeSetAdapter);
			} else {
				episodeSetAdapter.notifyDataSetChanged();
			}
			showEpisodeSet(0);
		} else {
			AppUtils.hideView(episodeSetList);
			AppUtils.hideView(lineTop);
			// playList refers to the same list object as allEpisodes here; it is not a copy.
			playList = allEpisodes;
			if (episodeButtonAdapter == null) {
				episodeButtonAdapter = new EpisodeButtonAdapter(this);
				episodeButtonsContainer.setAdapter(episodeButtonAdapter);
			} else {
				episodeButtonAdapter.notifyDataSetChanged();
			}
			// 少于二十集时显示moreLayout
			if (allEpisodes.size() < 20) {
				AppUtils.showView(moreLayout);
			}
		}
	}

	/**
	 * Rebuilds the labels from scratch. For example, size 70 gives pageCount ceil(70 / 32) = 3 and
	 * the labels "01-32", "33-64" and "65-70", with the last end clamped to size.
	 */
	private void buildSetLabels(int size) {
		episodeSetLabels.clear();
		String setLabelStart = "";
		String setLabelEnd = "";
		int pageCount = (int) Math.ceil(size * 1.0 / 32);
		// 每32集一组
		for (int i = 0; i < pageCount; i++) {
			int episodeStart = i * 32 + 1;
			int episodeEnd = (i + 1) * 32;
			if (episodeEnd > size) {
				episodeEnd = size;
			}
			// 为数字补零
			setLabelStart = (episodeStart < 10) ? ("0" + episodeStart) : ("" + episodeStart);
			setLabelEnd = (episodeEnd < 10) ? ("0" + episodeEnd) : ("" + episodeEnd);
			episodeSetLabels.add(setLabelStart + "-" + setLabelEnd);
		}
	}

	/**
	 * Returns a new list of up to 32 entries starting at pageIndex * 32, skipping indexes past the
	 * end. Page 2 of 70 episodes therefore holds the 6 entries at indexes 64 to 69.
	 */
	private List getPageEpisodes(int pageIndex) {
		List currentPageEpisodes = new ArrayList();
		for (int i = pageIndex * 32; i < pageIndex * 32 + 32; i++) {
			if (i < allEpisodes.size()) {
				currentPageEpisodes.add(allEpisodes.get(i));
			}
		}
		return currentPageEpisodes;
	}

	/**
	 * Called from refreshEpisodes and EpisodeSetClickListener. Both adapters are notified, so the
	 * label highlight and the buttons redraw for the new page.
	 */
	void showEpisodeSet(int position) {
		playList.clear();
		playList = getPageEpisodes(position);
		this.selectedSet = position;
		if (episodeSetAdapter != null) {
			episodeSetAdapter.notifyDataSetChanged();
		}
		if (episodeButtonAdapter == null) {
			episodeButtonAdapter = new EpisodeButtonAdapter(this);
			episodeButtonsContainer.setAdapter(episodeButtonAdapter);
		} else {
			episodeButtonAdapter.notifyDataSetChanged();
		}
	}

	private UpdateReceiver updateReceiver;
	private IntentFilter receiverFilter;
	private Context receiverContext;

	@Override
	public void onResume() {
		super.onResume();
		// Registration happens only when no receiver exists, so a second onResume without an
		// onStop in between does not register twice.
		if (updateReceiver == null) {
			updateReceiver = new UpdateReceiver(this);
			receiverFilter = new IntentFilter();
			receiverFilter.addAction("updateUIAction");
			// appContext is preferred, and the activity is used only when it is null. onStop()
			// unregisters through the same context, even if appContext has changed since.
			if (appContext != null) {
				appContext.registerReceiver(updateReceiver, receiverFilter);
			} else {
				getActivity().registerReceiver(updateReceiver, receiverFilter);
			}
			receiverContext = appContext != null ? appContext : getActivity();
		}
		refreshEpisodes();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clearing the reference lets the next onResume register a fresh receiver.
		if (updateReceiver != null) {
			receiverContext.unregisterReceiver(updateReceiver);
			updateReceiver = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
