/*
 * Application class that builds the one e_2 client that the base activity and fragment classes
 * fetch through getHttpClient. It also initializes the Universal Image Loader singleton before any
 * component runs.
 */
package com.allebex.dongman;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.b.a.e_2;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.allebex.dongman.util.StorageUtils;

import java.io.File;

public class UILApplication extends Application {

	private e_2 httpClient;

	public e_2 getHttpClient() {
		return httpClient;
	}

	@TargetApi(9)
	@Override
	public void onCreate() {
		super.onCreate();
		// The field is null on the first onCreate, so a new client gets a(3000) and b(3000) here,
		// before any activity can read it.
		if (httpClient == null) {
			httpClient = new e_2();
			httpClient.a(3000);
			httpClient.b(3000);
		}
		initImageLoader(getApplicationContext());
	}

	public static void initImageLoader(Context context) {
		File cacheDir = new StorageUtils(context).getCacheDirectory();
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.build();
		// Loads run at Java thread priority 3, below the normal 5. LIFO serves the newest request
		// first, and cached files are named by the MD5 of the image URL inside the StorageUtils
		// directory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().diskCache(new UnlimitedDiskCache(cacheDir)) // 自定义缓存路径
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.defaultDisplayImageOptions(options).build();// 开始构建
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

}
