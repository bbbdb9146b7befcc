/*
 * Lets the user pick episodes of one title to download, with the episode list either passed in the
 * intent or fetched by id. Each onResume reloads the stored download tasks for that id from
 * DatabaseManager into a sort-to-status map, looks up the views, binds the grid and attaches
 * listeners. Listener classes and the grid adapter receive this activity and work on its
 * package-visible fields such as playList, statusByEpisodeId, selectedMap and selectedCount.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.widget.LoadableContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadActivity extends BaseActivity {

	private View backView;
	private TextView titleView;
	//下载列表
	LoadableContainer loadableContainer;
	GridView gridView;
	DownloadGridAdapter gridAdapter;
	//按钮
	Button allSelectButton;
	private String downloadLabel;
	private Button downloadButton;
	//数据
	int episodeId;
	String title;
	List<Comment> playList;
	String coverUrl;
	//是否全选
	boolean allSelected = false;
	//已选任务数
	int selectedCount = 0;
	
	private List downloadedTasks = new ArrayList();
	Map<Integer, Integer> statusByEpisodeId = new HashMap<>();
	Map<Integer, Boolean> selectedMap = new HashMap<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_download_activity);
		title = getIntent().getStringExtra("title");
		// An ArrayList of Comment entries from the intent. When it is null, bindData makes the
		// network request instead.
		playList = (ArrayList)getIntent().getSerializableExtra("playList");
		coverUrl = getIntent().getStringExtra("litpic");
		// 0 when missing. The value is both the key for stored tasks and the id in the content
		// request.
		episodeId = getIntent().getIntExtra("id", 0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		downloadedTasks = DatabaseManager
				.getInstance(this).getDownloadTasksByPid(episodeId);
		// Maps each stored task's sort key to its status, rebuilt on every resume so the grid
		// reflects current download state.
		statusByEpisodeId.clear();
		for (AnimeItem item : (List<AnimeItem>)downloadedTasks) {
			statusByEpisodeId.put(item.getSort(), item.getStatus());
		}
		// findViews must run before bindData and bindListeners, which use the fields it fills.
		findViews();
		bindData();
		bindListeners();
	}
	
	//子方法
	///更新下载按钮
	void updateDownloadLabel(int count) {
		// The count fills the R.string.download_with_count format, for example 3 when three
		// episodes are selected.
		downloadLabel = String.format(getResources().getString(
				R.string.download_with_count), count);
		downloadButton.setText(downloadLabel);
	}
	
	//子方法
	/// 加载列表数据
	private void loadPlayList() {
		// A loading dialog is shown while waiting. Without network the offline view replaces it
		// and no request is made; otherwise the response goes to PlayListResponseHandler.
		loadableContainer.showLoadingDialog();
		if (!AppUtils.isNetworkAvailable(this)) {
			loadableContainer.showOfflineView();
		} else {
			String url = "http://dmdata.comicapp.example/mobileapp/content.php?id="+episodeId;
			HttpManager.getInstance().get(url,
					new PlayListResponseHandler(this));
		}

	}
	
	//子方法
	protected void findViews(){
		//顶部栏
		backView = findViewById(R.id.dl_back);
		titleView = (TextView)findViewById(R.id.dlTitle);
		//下载列表
		loadableContainer = (LoadableContainer)findViewById(R.id.dlLoadableContainer);
		allSelectButton = (Button)findViewById(R.id.dlAllSelectBtn);
		downloadButton = (Button)findViewById(R.id.dlDownloadBtn);
		gridView = (GridView)findViewById(R.id.dlGridView);
	}
	
	//子方法
	protected void bindListeners(){
		backView.setOnClickListener(new DownloadCloseListener(this));
		loadableContainer.setOnLoadableClickListener(new DownloadReloadListener(this));
		allSelectButton.setOnClickListener(new DownloadSelectAllClickListener(this));
		downloadButton.setOnClickListener(new DownloadStartClickListener(this));
	}
	
	//子方法
	protected void bindData(){
				if (playList != null) {
					// 过滤
					List invalidList = new ArrayList();
					if (playList != null) {
						for (int i = 0; i < playList.size(); i++) {
							// TextUtils.isEmpty treats null and "" alike, so any entry without an
							// avatar value is dropped: five entries with two empty ones leave
							// three.
							if (TextUtils.isEmpty(playList.get(i).getAvatar())) {
								invalidList.add(playList.get(i));
							}
						}
					}
					// removeAll edits the intent list in place, so later resumes see the already
					// filtered list.
					playList.removeAll(invalidList);
					gridAdapter = new DownloadGridAdapter(this, getApplicationContext());
					gridView.setAdapter(gridAdapter);
					loadableContainer.showProgressView();
				} else {
					loadPlayList();
				}

	}
	
	
}
