/*
 * Lists every stored download from DatabaseManager with a disk usage bar for the offline
 * directory, and offers an edit mode with select-all and delete. onResume registers a receiver for
 * "updateUIAction" and "deleteAction", rebuilds views, data and listeners, and asks
 * DownloadService to auto-start downloads. onPause unregisters the receiver. Receiver, adapter and
 * listener classes receive this activity and share its package-visible fields such as downloads,
 * editMode, selectedMap and selectedCount.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.allebex.dongman.download.DownloadService;
import com.allebex.dongman.model.Episode;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.StorageUtils;
import com.allebex.dongman.widget.LoadableContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 下载管理
 */
public class DownloadManagerActivity extends BaseActivity {
	
	/**
	 * Passed to the com.e.a.b calls in onResume and onPause.
	 */
	private final String TAG = "CaohuManhuaDownloadManager";
	
	private View backView;
	LoadableContainer loadableContainer;
	private ListView listView;
	//下载列表数据
	List<Episode> downloads = new ArrayList<>();
	DownloadManagerAdapter adapter;
	//底部操作条
	TextView editButton;
	RelativeLayout bottomBar;
	FrameLayout diskUsedLayout;
	private ProgressBar diskUsedBar;
	private TextView diskUsedLabel;
	Button allSelectButton, deleteButton;
	private String deleteLabel;
	//广播
	private DownloadManagerReceiver receiver;
	private IntentFilter intentFilter;
	//编辑
	boolean editMode = false;
	//全选
	boolean allSelected = false;
	//选择删除的对象
	int selectedCount = 0;
	Map<Integer, Boolean> selectedMap = new HashMap<>();
	AlertDialog deleteDialog;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_download_manager_activity);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The null check and reset pair with the receiver == null check in onResume. Each pause
		// therefore unregisters exactly the receiver registered on the last resume.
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
		//注册广播
		if (receiver == null) {
			receiver = new DownloadManagerReceiver(this);
			intentFilter = new IntentFilter();
			intentFilter.addAction("updateUIAction");
			intentFilter.addAction("deleteAction");
			registerReceiver(receiver, intentFilter);
		}
	
		findViews();
		// loadDownloads needs the views found just before it, and the listeners are bound after
		// the adapter exists.
		loadDownloads();
		bindListeners();
		//自动启动下载
		Intent intent = new Intent(this, DownloadService.class);
		intent.putExtra("flag", "autoStartDownload");
		startService(intent);
		com.e.a.b.a(this.TAG);
		com.e.a.b.b(this);
	}
	
	//子方法
	void updateDeleteLabel(int count) {
		// The count fills the R.string.collect_delete format shown on the delete button.
		deleteLabel = String.format(getResources().getString(
				R.string.collect_delete), count);
		deleteButton.setText(deleteLabel);
	}
	
	//子方法
	protected void findViews(){
		backView = findViewById(R.id.dl_back);
		editButton = (TextView)findViewById(R.id.topbar_download_edit);
		loadableContainer = (LoadableContainer)findViewById(R.id.dlLoadableContainer);
		listView = (ListView)findViewById(R.id.dlListView);
		bottomBar = (RelativeLayout) findViewById(R.id.dlOpButtomBar);
		diskUsedLayout = (FrameLayout) findViewById(R.id.diskUsedLayout);
		diskUsedBar = (ProgressBar) findViewById(R.id.diskUsedProgressBar);
		diskUsedLabel = (TextView) findViewById(R.id.diskUsedLabel);
		allSelectButton = (Button) findViewById(R.id.dlAllSelectBtn);
		deleteButton = (Button)  findViewById(R.id.dlDeleteBtn);
	}
	
	//子方法
	protected void bindListeners() {
		backView.setOnClickListener(new DownloadManagerBackClickListener(this));
		editButton.setOnClickListener(new EditToggleClickListener(this));
		allSelectButton.setOnClickListener(new DownloadManagerSelectAllClickListener(this));
		deleteButton.setOnClickListener(new DownloadManagerDeleteClickListener(this));
	}
	
	//子方法
	protected void loadDownloads() {
		// 绑定磁盘容量
		long totalSize = StorageUtils.getTotalSpace(new StorageUtils(this).getOfflineDirectory());
		long availSize = StorageUtils.getAvailableSpace(new StorageUtils(this).getOfflineDirectory());

		// Used space is total minus available: with 1000 total and 250 available, used is 750 and
		// the bar shows 100*750/1000 = 75. The product is computed in long before dividing, and a
		// total of 0 sets the bar to 0 instead of dividing by zero.
		long diskUsed = totalSize - availSize;
		if (totalSize > 0) {
			diskUsedBar.setProgress((int) ((100 * diskUsed) / totalSize));
		} else {
			diskUsedBar.setProgress(0);
		}
		diskUsedLabel.setText("已用空间" + StorageUtils.formatSize(diskUsed) + "/剩余空间"
				+ StorageUtils.formatSize(availSize));
				
		downloads = DatabaseManager.getInstance(getApplicationContext()).getDownloadInfos();
		// With entries, the list view gets a new adapter and the edit button is shown. With none,
		// the error view stands for the empty list and the edit button is hidden.
		if (downloads.size() > 0) {
			adapter = new DownloadManagerAdapter(this,
					getApplicationContext());
			listView.setAdapter(adapter);
			loadableContainer.showProgressView();
			AppUtils.showView(editButton);
		} else {
			// 无下载数据
			loadableContainer.showErrorView();
			AppUtils.hideView(editButton);
		}
		
		
	}

}
