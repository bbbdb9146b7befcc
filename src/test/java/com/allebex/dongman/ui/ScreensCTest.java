/*
 * Each test writes its fixtures through the shared DatabaseManager, builds a screen with
 * Robolectric, drives it by clicks and direct adapter or listener calls, and checks the result
 * back in the database. Rows from other tests may already be present, so some tests use their own
 * ids (21 to 25, 77) and compare counts against values read at run time, not fixed totals. Edit
 * mode shows the bottom bar for selection, and the selection maps must follow row positions across
 * view reuse, deletes and reloads on resume. Pauses and resumes through the controller stand in
 * for leaving and returning to a screen.
 */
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
	/**
	 * Taken from the application context. Every test writes fixtures and reads results through
	 * this one instance.
	 */
	private final DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());

	@Test
	public void collectEditShowsBottomBarAndDeleteEmptiesTheList() {
		ChapterInfo favourite = new ChapterInfo();
		favourite.setVid(1);
		favourite.setTitle("星河远征队");
		favourite.setZt("连载中");
		favourite.setLastUpdate("第3集");
		db.insertCollection(favourite);
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("from", 1)).setup().get();
		View bar = collect.findViewById(R.id.opButtomBar);
		View edit = collect.findViewById(R.id.topbar_collect_edit);
		// The edit button toggles the bar: the first click shows it, the second hides it, and the
		// third re-enters edit mode for select-all.
		edit.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		edit.performClick();
		assertEquals(View.GONE, bar.getVisibility());
		edit.performClick();
		collect.findViewById(R.id.collectAllSelect).performClick();
		collect.findViewById(R.id.collectDelete).performClick();
		// Deleting every favourite leaves edit mode, hides the bar and shows the empty view, and
		// the store ends with no collections.
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, collect.findViewById(R.id.collect_empty).getVisibility());
		assertEquals(0, db.getCollections().size());
	}

	@Test
	public void offlinePathChoiceIsReadBackBySettings() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		RadioButton inner = new RadioButton(settings);
		RadioButton ext = new RadioButton(settings);
		ext.setChecked(true);
		// The dialog listener is built by hand with the external button checked, and onClick
		// applies the choice. A second, fresh SettingActivity reads back type 1, which shows the
		// choice was stored and not just shown.
		new SdCardChoiceListener(new OfflinePathClickListener(settings), new AlertDialog.Builder(settings).create(), inner, ext).onClick(null);
		assertEquals("外置SD卡", ((TextView) settings.findViewById(R.id.tv_offline_path)).getText().toString());
		assertEquals(1, Robolectric.buildActivity(SettingActivity.class).setup().get().offlinePathType);
	}

	@Test
	public void watchHistoryShowsTodaysRecordAndDeletesTheSelection() throws Exception {
		Article record = new Article();
		record.setVid(5);
		record.setWatchEpisode("第2集");
		record.setWatchEpisodeId(5002);
		db.insertWatchRecord(record);
		WatchRecordsActivity history = Robolectric.buildActivity(WatchRecordsActivity.class).setup().get();
		// A record inserted now falls under today's header, whose title ends in a space.
		assertEquals("今天 ", ((WatchRecordGroup) history.headerItems.get(0)).getTitle());
		history.findViewById(R.id.topbar_watch_records_edit).performClick();
		history.allSelectButton.performClick();
		history.findViewById(R.id.watchRecordsDelete).performClick();
		assertEquals(0, db.getWatchRecords().size());
		assertEquals(View.VISIBLE, history.findViewById(R.id.watch_records_empty).getVisibility());
	}

	/**
	 * Adds a favourite and a matching watch record for the same show id.
	 */
	private void favouriteAndWatch(int id) {
		ChapterInfo favourite = new ChapterInfo();
		favourite.setVid(id);
		favourite.setTitle("星河远征队");
		favourite.setZt("连载中");
		favourite.setLastUpdate("第1集");
		db.insertCollection(favourite);
		watch(id);
	}

	private void watch(int id) {
		Article record = new Article();
		record.setVid(id);
		record.setWatchEpisode("第1集");
		// The episode id is derived from the show id: show 21 gives 21001.
		record.setWatchEpisodeId(id * 1000 + 1);
		db.insertWatchRecord(record);
	}

	@Test
	public void deleteWithNothingTickedAfterADeleteKeepsTheRest() throws Exception {
		for (int id = 21; id <= 22; id++) {
			favouriteAndWatch(id);
		}
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("from", 1)).setup().get();
		collect.findViewById(R.id.topbar_collect_edit).performClick();
		// Ticks row 1 and deletes it. Then a second delete with nothing ticked must leave the
		// count unchanged, so no tick may linger from the first delete.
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
		// Index of the last favourite. It is ticked, edit mode is left, and then the first
		// favourite is removed behind the screen. After the resume reload, deleting must remove
		// nothing more. With three favourites, last is 2, and two must remain.
		int last = collect.items.size() - 1;
		collect.findViewById(R.id.topbar_collect_edit).performClick();
		collect.adapter.getView(last, null, null).performClick();
		collect.findViewById(R.id.topbar_collect_edit).performClick();
		db.deleteCollection(collect.items.get(0).getVid());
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
		// Reusing the ticked row as the view for position 1 must not move the tick off position 0.
		history.recordAdapter.getView(1, row, null);
		assertTrue((Boolean) history.selectedMap.get(0));
		// A record added while the screen is paused must get a header when the list reloads. Its
		// last row falls under today.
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
			FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
			feedback.feedbackMsg.setText("播放卡顿");
			// The counter shows what is left of 200 characters: four typed gives 196.
			assertEquals("196/200", feedback.textLimitView.getText().toString());
			feedback.submitButton.performClick();
			// Polls until the stub server's reply turns into the success toast.
			DetailActivityTest.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StubServer.stop();
		}
	}

	@Test
	public void taskScreenKeepsBothListsOnUpdatesAndSelectsAll() {
		for (int i = 0; i < 2; i++) {
			AnimeItem task = new AnimeItem();
			task.setSort(1001 + i);
			task.setType(1);
			task.setName("第" + (i + 1) + "集");
			// The first task gets status 5 and the second status 4. After the update broadcast,
			// both lists stay visible and the task list holds one item, so the two statuses land
			// in different lists. Select-all then counts both and marks position 0 in each map.
			task.setStatus(i == 0 ? 5 : 4);
			db.insertDownloadTask(task);
		}
		DownloadTaskActivity tasks = Robolectric.buildActivity(DownloadTaskActivity.class,
				new Intent().putExtra("id", 1).putExtra("title", "星河远征队")).setup().get();
		tasks.sendBroadcast(new Intent("updateUIAction"));
		// Runs the broadcast delivered to the screen's receiver on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, tasks.finishedListView.getVisibility());
		assertEquals(View.VISIBLE, tasks.taskListView.getVisibility());
		assertEquals(1, tasks.taskListView.getAdapter().getCount());
		tasks.findViewById(R.id.topbar_dl_task_edit).performClick();
		tasks.findViewById(R.id.dlTaskAllSelectBtn).performClick();
		assertEquals(2, tasks.selectedCount);
		assertTrue(tasks.taskMap.get(0) && tasks.selectedMap.get(0));
	}

	@Test
	public void managerRowDropsTheStatusTextOfTheTaskItLastShowed() {
		Episode info = new Episode();
		info.setVid(77);
		info.setTitle("星河远征队");
		info.setStatus(3);
		db.insertDownloadInfo(info);
		DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		int i = 0;
		while (manager.downloads.get(i).getVid() != 77) i++;
		View row = manager.adapter.getView(i, null, null);
		TextView status = row.findViewById(R.id.sItemDlStatus);
		// Status 3 shows 等待下载 and status 2 shows no text. After the same reused row shows status 8
		// and then 5, its text must again be empty, so no text carries over from the task it
		// showed before.
		assertEquals("等待下载", status.getText().toString());
		manager.downloads.get(i).setStatus(2);
		manager.adapter.getView(i, row, null);
		assertEquals("", status.getText().toString());
		manager.downloads.get(i).setStatus(8);
		manager.adapter.getView(i, row, null);
		manager.downloads.get(i).setStatus(5);
		manager.adapter.getView(i, row, null);
		assertEquals("", status.getText().toString());
	}

	@Test
	public void downloadScreensPauseAsScreensDo() {
		final List<String> calls = new ArrayList<String>();
		// Records only pause and stop events. Both screens must report their pause and no stop
		// before the assertion.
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
