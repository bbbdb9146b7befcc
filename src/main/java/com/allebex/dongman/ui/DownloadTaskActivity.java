/*
 * Shows the stored download tasks of one title, split into a finished list and an in-progress
 * list, with a disk usage bar and an edit mode for selecting and deleting tasks. Views and
 * listeners are set up once in onCreate. Each onResume registers a receiver for "updateUIAction",
 * "deleteAction" and "refreshAction", reloads watch records and rebinds data, and onPause
 * unregisters it. bindData reads the tasks again through splitTasks and then creates both
 * adapters, which receive this activity. formatDuration shares one StringBuilder and Formatter
 * created in onCreate.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.StorageUtils;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 @Description: 下载任务
 */
public class DownloadTaskActivity extends BaseActivity{
	
	/**
	 * Passed to the com.e.a.b calls in onResume and onPause.
	 */
	private final String TAG = "CaohuManhuaDownloadTask";
	// 页面标识
	int episodeId;
	String title;
	//底部工具条
	RelativeLayout bottomBar;
	Button allSelectButton, deleteButton;
	//磁盘容量
	FrameLayout diskUsedLayout;
	private ProgressBar diskUsedBar;
	private TextView diskUsedLabel;
	//删除标题
	private String deleteLabel;
	//更多按钮
	private Button moreButton;
	AlertDialog deleteDialog;
	//广播
	private DownloadTaskReceiver receiver;
	private IntentFilter intentFilter;
	//编辑
	boolean editMode = false;
	//全选
	boolean allSelected = false;
	//选择删除的对象
	int selectedCount = 0;
	Map<Integer, Boolean> selectedMap = new HashMap<>();
	//下载任务列表，下载完成，正在下载
	List allTasks, finishedTasks, downloadingTasks;
	Map<Integer, Boolean> taskMap = new HashMap<>();
	
	// 控件视图
	private View backView;
	private TextView editButton, titleView;
	// 下载任务容器
	private RelativeLayout taskContainer;
	ListView finishedListView, taskListView;
	//播放记录
	List<Article> watchRecords;
	//适配器
	DownloadFinishedAdapter finishedAdapter;
	DownloadTaskAdapter taskAdapter;
	
	
	/**
	 * builder is the target of formatter. Both are created in onCreate, before formatDuration can
	 * be used.
	 */
	StringBuilder builder;
	Formatter formatter;
	//内部方法
	final String formatDuration(int milliSeconds) {
		// Only whole seconds are kept: 3725000 ms gives 3725 s, which is 5 s, 2 min and 1 h, so
		// the result is 01:02:05. 125000 ms has no hours and gives 02:05.
		int totalSeconds = milliSeconds / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		// formatter appends into builder, so the builder is emptied first; otherwise each result
		// would carry the text of earlier calls.
		builder.setLength(0);
		return hours > 0 ? formatter.format("%02d:%02d:%02d", hours, minutes,
				seconds).toString() : formatter.format("%02d:%02d", minutes,
				seconds).toString();
	}
	
	//内部方法,拆分任务
	final void splitTasks(){
		// Each call reads fresh tasks from the database and replaces both lists with new ones.
		allTasks = DatabaseManager
		.getInstance(getApplicationContext()).getDownloadTasksByPid(episodeId);
		//拆分
		finishedTasks = new ArrayList();
		downloadingTasks = new ArrayList();
		for (AnimeItem item : (List<AnimeItem>)allTasks) {
			if (item.getStatus() == 5) {
				finishedTasks.add(item);
			} else {
				downloadingTasks.add(item);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_download_task_activity);
		
		// 初始化
		builder = new StringBuilder();
		formatter = new Formatter(builder, Locale.getDefault());
		episodeId = getIntent().getIntExtra("id", 0);
		title = getIntent().getStringExtra("title");
		//查找视图
		findViews();
		bindListeners();
	}
	
	@Override
	public void onPause() {
		// The receiver is cleared so that onResume registers a fresh one.
		super.onPause();
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		com.e.a.b.b(this.TAG);
		com.e.a.b.a(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//初始化广播
		if (receiver == null) {
			// Registered only when none is active. It accepts "refreshAction" in addition to the
			// update and delete actions.
			receiver = new DownloadTaskReceiver(this);
			intentFilter = new IntentFilter();
			intentFilter.addAction("updateUIAction");
			intentFilter.addAction("deleteAction");
			intentFilter.addAction("refreshAction");
			registerReceiver(receiver, intentFilter);
		}
		try {
			// A failing read is only printed, which leaves watchRecords as it was: null on the
			// first resume.
			watchRecords = DatabaseManager
					.getInstance(this).getWatchRecords();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// bindData comes after watchRecords is loaded, so the adapters created there are built
		// with the record list already set.
		bindData();
		com.e.a.b.a(this.TAG);
		com.e.a.b.b(this);
	}
	
	
	//内部方法
	void updateDeleteLabel(int count) {
		// The count fills the R.string.collect_delete format shown on the delete button.
		deleteLabel = String.format(getResources().getString(R.string.collect_delete), count);
		deleteButton.setText(deleteLabel);
	}
	
	
	//查找视图
	protected void findViews() {
		// 标题
		backView = findViewById(R.id.dl_task_back);
		editButton = (TextView) findViewById(R.id.topbar_dl_task_edit);
		titleView = (TextView) findViewById(R.id.topbar_dl_task_title);
		// 下载列表
		taskContainer = (RelativeLayout) findViewById(R.id.dlTaskLoadableContainer);		
		finishedListView = (ListView) findViewById(R.id.dlFinishListView);
		taskListView = (ListView) findViewById(R.id.dlTaskListView);
		// 底部操作条
		bottomBar = (RelativeLayout) findViewById(R.id.dlOpButtomBar);
		allSelectButton = (Button) findViewById(R.id.dlTaskAllSelectBtn);
		deleteButton = (Button) findViewById(R.id.dlTaskDeleteBtn);
		//磁盘容量 
		diskUsedLayout = (FrameLayout) findViewById(R.id.diskUsedLayout);
		diskUsedBar = (ProgressBar) findViewById(R.id.diskUsedProgressBar);
		diskUsedLabel = (TextView) findViewById(R.id.diskUsedLabel);
		//更多按钮
		moreButton = (Button) findViewById(R.id.dlMoreBtn);
	}
	//子方法，绑定监听函数
	protected void bindListeners() {
		backView.setOnClickListener(new DownloadTaskCloseListener(this));
		editButton.setOnClickListener(new ToggleSelectModeListener(this));
		allSelectButton.setOnClickListener(new DownloadTaskSelectAllClickListener(this));
		deleteButton.setOnClickListener(new DeleteTasksClickListener(this));
		moreButton.setOnClickListener(new OpenDownloadClickListener(this));
	}
	
	//子方法，绑定数据
	protected void bindData() {
		// 绑定页面数据
		titleView.setText(title);
		// 绑定磁盘容量
		long totalSize = StorageUtils.getTotalSpace(new StorageUtils(this).getOfflineDirectory());
		long availSize = StorageUtils.getAvailableSpace(new StorageUtils(this).getOfflineDirectory());

		long diskUsed = totalSize - availSize;
		if (totalSize > 0) {
			// 100 times used over total, computed in long, as in the download manager list. A
			// total of 0 sets the bar to 0.
			diskUsedBar.setProgress((int) ((100 * diskUsed) / totalSize));
		} else {
			diskUsedBar.setProgress(0);
		}
		diskUsedLabel.setText("已用空间" + StorageUtils.formatSize(diskUsed) + "/剩余空间"
				+ StorageUtils.formatSize(availSize));
		
		// Tasks are split before the adapters are created from this activity.
		splitTasks();
		//绑定下载完成列表
		finishedAdapter= new DownloadFinishedAdapter(this, getApplicationContext());
		finishedListView.setAdapter(finishedAdapter);
		// Called after setAdapter, so the height is set with the adapter just attached. The same
		// is done for the task list below.
		AppUtils.setListViewHeight(finishedListView);
		//绑定下载任务列表
		taskAdapter = new DownloadTaskAdapter(this, getApplicationContext());
		taskListView.setAdapter(taskAdapter);
		AppUtils.setListViewHeight(taskListView);

	}
	

	

}
