/*
 * Shows an APK download's progress, errors and result in a dialog's text view, and reports them to
 * the owning UpdateChecker's listener. When handed the downloaded File, it checks the archive
 * against the installed app: the package name must match and the signing certificates must be the
 * same set. On a mismatch it deletes the file and sends code 14. On a match it sends code 13 with
 * the path and opens the system package installer on the file.
 */
package com.allebex.dongman.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

class ApkDownloadCallback extends com.b.a.d.a.d {
	final UpdateChecker owner;
	private final TextView statusView;

	ApkDownloadCallback(UpdateChecker updateChecker, TextView contentTxt) {
		owner = updateChecker;
		statusView = contentTxt;
	}

	@Override
	public void a(long total, long current, boolean isUploading) {
		// Example: current 512 of total 2048 gives 0.25 × 100, shown as 25%; a total of 0 yields
		// NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
		statusView.setText("下载中,已完成:" +((int)(((double) current /(double) total) * 100)) + "%");
	}

	@Override
	public void a(com.b.a.c.c error, String msg) {
		statusView.setText("更新失败,请稍候再试");
		if(owner.listener != null) {
			owner.listener.sendEmptyMessage(14);
		}
	}

	@Override
	public void a(com.b.a.d.h responseInfo) {
		File apkFile = (File) responseInfo.a;
		// The rejected file is deleted before failure is reported, so the cache path holds only an
		// archive that passed the check.
		if(!matchesInstalledPackage(apkFile.getPath())) {
			apkFile.delete();
			statusView.setText("更新失败,请稍候再试");
			if(owner.listener != null) {
				owner.listener.sendEmptyMessage(14);
			}
			return;
		}
		statusView.setText("已完成,稍后启动更新程序");
		if(owner.listener != null) {
			owner.listener.sendMessage(owner.listener.obtainMessage(13, ((File) responseInfo.a).getPath()));
		}
		// NEW_TASK lets startActivity launch the installer from the stored context even when it is
		// not an Activity.
		Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.parse("file://" + ((File) responseInfo.a).getPath()), "application/vnd.android.package-archive");
        owner.context.startActivity(intent);
	}

	@Override
	public void b() {
		statusView.setText("正在努力加载");
	}

	private boolean matchesInstalledPackage(String apkPath) {
		try {
			PackageManager pm = owner.context.getPackageManager();
			String packageName = owner.context.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if(archive == null || !packageName.equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] archiveSigs = archive.signatures;
			Signature[] installedSigs = installed.signatures;
			if(archiveSigs == null || installedSigs == null || archiveSigs.length == 0 || installedSigs.length == 0) {
				return false;
			}
			// Comparing as sets ignores certificate order and duplicates; the archive must carry
			// the same certificates, no more and no fewer.
			return new HashSet<Signature>(Arrays.asList(archiveSigs)).equals(new HashSet<Signature>(Arrays.asList(installedSigs)));
		} catch (Exception e) {
			// Any exception, such as the installed package lookup failing, counts as a mismatch.
			return false;
		}
	}
}
