package com.allebex.dongman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.model.Episode;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Favourites editing, watch history, the offline storage choice, feedback and the per-show download screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensCTest {
	private final DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());

	@Test
	public void collectEditShowsBottomBarAndDeleteEmptiesTheList() {
		ChapterInfo c = new ChapterInfo();
		c.setPosition(1);
		c.setName("星河远征队");
		c.setSummary("连载中");
		c.setUrl("第3集");
		db.insertCollection(c);
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("from", 1)).setup().get();
		View bar = a.findViewById(R.id.opButtomBar);
		View edit = a.findViewById(R.id.topbar_collect_edit);
		edit.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		edit.performClick();
		assertEquals(View.GONE, bar.getVisibility());
		edit.performClick();
		a.findViewById(R.id.collectAllSelect).performClick();
		a.findViewById(R.id.collectDelete).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.collect_empty).getVisibility());
		assertEquals(0, db.getCollections().size());
	}

	@Test
	public void offlinePathChoiceIsReadBackBySettings() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		RadioButton inner = new RadioButton(a);
		RadioButton ext = new RadioButton(a);
		ext.setChecked(true);
		new SdCardChoiceListener(new OfflinePathClickListener(a), new AlertDialog.Builder(a).create(), inner, ext).onClick(null);
		assertEquals("外置SD卡", ((TextView) a.findViewById(R.id.tv_offline_path)).getText().toString());
		assertEquals(1, Robolectric.buildActivity(SettingActivity.class).setup().get().offlinePathType);
	}

	@Test
	public void watchHistoryShowsTodaysRecordAndDeletesTheSelection() throws Exception {
		Article r = new Article();
		r.setVid(5);
		r.setWatchEpisode("第2集");
		r.setWatchEpisodeId(5002);
		db.insertWatchRecord(r);
		WatchRecordsActivity a = Robolectric.buildActivity(WatchRecordsActivity.class).setup().get();
		assertEquals("今天 ", ((WatchRecordGroup) a.headerItems.get(0)).getTitle());
		a.findViewById(R.id.topbar_watch_records_edit).performClick();
		a.allSelectButton.performClick();
		a.findViewById(R.id.watchRecordsDelete).performClick();
		assertEquals(0, db.getWatchRecords().size());
		assertEquals(View.VISIBLE, a.findViewById(R.id.watch_records_empty).getVisibility());
	}

	private void favouriteAndWatch(int id) {
		ChapterInfo c = new ChapterInfo();
		c.setPosition(id);
		c.setName("星河远征队");
		c.setSummary("连载中");
		c.setUrl("第1集");
		db.insertCollection(c);
		watch(id);
	}

	private void watch(int id) {
		Article r = new Article();
		r.setVid(id);
		r.setWatchEpisode("第1集");
		r.setWatchEpisodeId(id * 1000 + 1);
		db.insertWatchRecord(r);
	}

	@Test
	public void deleteWithNothingTickedAfterADeleteKeepsTheRest() throws Exception {
		for (int id = 21; id <= 22; id++) {
			favouriteAndWatch(id);
		}
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("from", 1)).setup().get();
		collect.findViewById(R.id.topbar_collect_edit).performClick();
		collect.adapter.getView(1, null, null).performClick();
		collect.findViewById(R.id.collectDelete).performClick();
		int left = db.getCollections().size();
		collect.findViewById(R.id.topbar_collect_edit).performClick();
		collect.findViewById(R.id.collectDelete).performClick();
		assertEquals(left, db.getCollections().size());

		WatchRecordsActivity history = Robolectric.buildActivity(WatchRecordsActivity.class).setup().get();
		history.findViewById(R.id.topbar_watch_records_edit).performClick();
		history.recordAdapter.getView(1, null, null).performClick();
		history.findViewById(R.id.watchRecordsDelete).performClick();
		left = db.getWatchRecords().size();
		history.findViewById(R.id.topbar_watch_records_edit).performClick();
		history.findViewById(R.id.watchRecordsDelete).performClick();
		assertEquals(left, db.getWatchRecords().size());
	}

	@Test
	public void ticksStayWithTheirRowsWhenRowsAreReusedRemovedOrAdded() throws Exception {
		for (int id = 23; id <= 24; id++) {
			favouriteAndWatch(id);
		}
		// a ticked last favourite, edit mode left, then a favourite removed on the detail screen
		ActivityController<CollectActivity> collectScreen = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("from", 1)).setup();
		CollectActivity collect = collectScreen.get();
		int last = collect.items.size() - 1;
		collect.findViewById(R.id.topbar_collect_edit).performClick();
		collect.adapter.getView(last, null, null).performClick();
		collect.findViewById(R.id.topbar_collect_edit).performClick();
		db.deleteCollection(collect.items.get(0).getPosition());
		collectScreen.pause().resume();
		collect.findViewById(R.id.topbar_collect_edit).performClick();
		collect.findViewById(R.id.collectDelete).performClick();
		assertEquals(last, db.getCollections().size());

		// a ticked history row reused for the next row, then a record added while away
		ActivityController<WatchRecordsActivity> historyScreen = Robolectric.buildActivity(WatchRecordsActivity.class).setup();
		WatchRecordsActivity history = historyScreen.get();
		history.findViewById(R.id.topbar_watch_records_edit).performClick();
		View row = history.recordAdapter.getView(0, null, null);
		row.performClick();
		history.recordAdapter.getView(1, row, null);
		assertTrue((Boolean) history.selectedMap.get(0));
		watch(25);
		historyScreen.pause().resume();
		last = history.recordList.size() - 1;
		history.recordAdapter.getView(last, null, null);
		assertEquals("今天 ", ((WatchRecordGroup) history.headerItems.get(last)).getTitle());
	}

	@Test
	public void feedbackCountsDownAndIsSent() throws Exception {
		StubServer.start(80);
		try {
			FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
			a.feedbackMsg.setText("播放卡顿");
			assertEquals("196/200", a.textLimitView.getText().toString());
			a.submitButton.performClick();
			DetailActivityTest.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StubServer.stop();
		}
	}

	@Test
	public void taskScreenKeepsBothListsOnUpdatesAndSelectsAll() {
		for (int i = 0; i < 2; i++) {
			AnimeItem t = new AnimeItem();
			t.setSort(1001 + i);
			t.setType(1);
			t.setAlias("第" + (i + 1) + "集");
			t.setScore(i == 0 ? 5 : 4);
			db.insertDownloadTask(t);
		}
		DownloadTaskActivity a = Robolectric.buildActivity(DownloadTaskActivity.class,
				new Intent().putExtra("id", 1).putExtra("title", "星河远征队")).setup().get();
		a.sendBroadcast(new Intent("updateUIAction"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, a.finishedListView.getVisibility());
		assertEquals(View.VISIBLE, a.taskListView.getVisibility());
		assertEquals(1, a.taskListView.getAdapter().getCount());
		a.findViewById(R.id.topbar_dl_task_edit).performClick();
		a.findViewById(R.id.dlTaskAllSelectBtn).performClick();
		assertEquals(2, a.selectedCount);
		assertTrue(a.taskMap.get(0) && a.selectedMap.get(0));
	}

	@Test
	public void managerRowDropsTheStatusTextOfTheTaskItLastShowed() {
		Episode info = new Episode();
		info.setVid(77);
		info.setTitle("星河远征队");
		info.setStatus(3);
		db.insertDownloadInfo(info);
		DownloadManagerActivity a = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		int i = 0;
		while (a.downloads.get(i).getVid() != 77) i++;
		View row = a.adapter.getView(i, null, null);
		TextView status = row.findViewById(R.id.sItemDlStatus);
		assertEquals("等待下载", status.getText().toString());
		a.downloads.get(i).setStatus(2);
		a.adapter.getView(i, row, null);
		assertEquals("", status.getText().toString());
		a.downloads.get(i).setStatus(8);
		a.adapter.getView(i, row, null);
		a.downloads.get(i).setStatus(5);
		a.adapter.getView(i, row, null);
		assertEquals("", status.getText().toString());
	}

	@Test
	public void downloadScreensPauseAsScreensDo() {
		final List<String> calls = new ArrayList<String>();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityPaused(Activity activity) { calls.add("pause " + activity.getClass().getSimpleName()); }
			public void onActivityStopped(Activity activity) { calls.add("stop " + activity.getClass().getSimpleName()); }
			public void onActivityCreated(Activity activity, Bundle state) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			public void onActivityDestroyed(Activity activity) {}
		});
		Robolectric.buildActivity(DownloadManagerActivity.class).setup().pause();
		Robolectric.buildActivity(DownloadTaskActivity.class, new Intent().putExtra("id", 1)).setup().pause();
		assertEquals(Arrays.asList("pause DownloadManagerActivity", "pause DownloadTaskActivity"), calls);
	}
}
