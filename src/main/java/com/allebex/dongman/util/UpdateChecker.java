/*
 * Runs the app's self-update flow. checkUpdate shows a loading tip and starts a DataLoader wired
 * to UpdateHandler, which either offers the update through showUpdateDialog or shows an up-to-date
 * tip. Confirming the offer calls downloadApk, whose ApkDownloadCallback verifies and installs the
 * APK. The optional listener Handler hears each stage as codes 10 to 14. The context must be an
 * Activity, because the constructor casts it for the shared LoadingDialog used for tips.
 */
package com.allebex.dongman.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b.a.e_2;
import com.allebex.dongman.R;
import com.allebex.dongman.model.DataLoader;
import com.allebex.dongman.widget.tip.LoadingDialog;

import java.io.File;

public class UpdateChecker {
	private DataLoader updateRequest;
	private e_2 downloader;
	Context context;
	
	/**
	 * Codes sent: 10 offer shown, 11 offer cancelled, 12 download cancelled, 13 APK verified with
	 * its path as obj, 14 download failed or APK rejected.
	 */
	Handler listener; // 这个是更新结果的回调
	private boolean showProgress = false;
	Handler handler = new UpdateHandler(this);
	LoadingDialog dialog;
	
	public UpdateChecker(Context context, e_2 downloader, boolean showProgress) {
		this.context = context;
		this.downloader = downloader;
		this.showProgress = showProgress;
		dialog = new LoadingDialog((Activity)this.context);
	}
	
	void showTip(int iconId, int txtId, boolean cancelable){
		dialog.setCancelable(cancelable);
		dialog.setTextResource(txtId);
		dialog.setSpinnerResource(iconId);
		// The dialog is configured on every call but shown only when showProgress is set, so a
		// check without progress shows no tips at all.
		if(showProgress) {
			dialog.show();
		}
	}
	
	public Double getCurrentVersion() {
		Double versionCode = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// Uses versionName, not versionCode: 2.5 parses to 2.5, a name like 2.5.1 fails and
			// leaves null, and 2.10 reads as 2.1.
			versionCode = Double.valueOf(packageInfo.versionName);
		} catch (Exception e){
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public void setListener(Handler listener) {
		this.listener = listener;
	}
	
	public void downloadApk(String title, String apkUrl) {
		
		final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).create();
		dialog.show();
		// The custom layout is set after show(), since AlertDialog builds its own content on first
		// show and would replace it.
		dialog.getWindow().setContentView(R.layout.view_alertdialog);
		View negative = (Button) dialog.getWindow().findViewById(R.id.btn_neg);
		View postive = (Button) dialog.getWindow().findViewById(R.id.btn_pos);
		postive.setVisibility(View.GONE);
		((Button) negative).setText(R.string.cancel);
		((TextView) dialog.getWindow().findViewById(R.id.txt_title)).setText(title);
		TextView contentTxt = (TextView) dialog.getWindow().findViewById(R.id.txt_msg);
		contentTxt.setPadding(0, 30, 0, 30);
		
		String path = AppUtils.getAppCacheDir(context);
		String[] split = apkUrl.split("/");
		// The file name is the last URL path segment, so .../app.apk gives app.apk; any stale copy
		// at that path is deleted first.
		String fileName = split[split.length - 1];
		path = path + "/" + fileName;
		AppUtils.logDebug(path);
		File file = new File(path);
		if(file.exists()) {
			file.delete();
		}
		
		com.b.a.d.c task = downloader.a(apkUrl, path, new com.b.a.d.f(), true, true, new ApkDownloadCallback(this, contentTxt));
		
		((Button) negative).setOnClickListener(new DownloadCancelClickListener(this, dialog));
		
		// setCancelable(false) blocks only the back key and outside taps; the cancel button's
		// cancel() still reaches this listener with the task handle.
		dialog.setOnCancelListener(new DownloadDialogCancelListener(this, task));
	}
	
	public void showUpdateDialog(String title, String msg, String apkUrl) {
		if(listener != null) {
			listener.sendEmptyMessage(10);
		}
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.view_alertdialog);
		View negative = (Button) dialog.getWindow().findViewById(R.id.btn_neg);
		View postive = (Button) dialog.getWindow().findViewById(R.id.btn_pos);
		((TextView) dialog.getWindow().findViewById(R.id.txt_title)).setText(title);
		TextView contentTxt = (TextView) dialog.getWindow().findViewById(R.id.txt_msg);
		((Button) negative).setText(R.string.cancel);
		contentTxt.setPadding(0, 30, 0, 30);
		contentTxt.setText(msg);
		((Button) postive).setText(R.string.confirm);
		((Button) negative).setOnClickListener(new CancelClickListener(this, dialog));
		dialog.setOnCancelListener(new UpdateCancelListener(this));
		((Button) postive).setOnClickListener(new UpdateConfirmListener(this, dialog, apkUrl));
	}
	
	public com.b.a.d.c checkUpdate() {
		dialog.dismiss();
		showTip(R.drawable.tipdialog_loading, R.string.tip_update_check, false);
		updateRequest = new DataLoader(context, downloader, handler);
		return updateRequest.loadData("http://data.example/update/updatedmnew.php?qudao=web");
	}
}
