package com.allebex.dongman;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.b.a.e_2;
import com.d.a.a.a.a.b;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.d.a.b.j;
import com.allebex.dongman.util.StorageUtils;

import java.io.File;

/**
 * Process-wide object that creates one shared e_2 and sets up the image loader before any activity
 * or fragment runs.
 */
public class UILApplication extends Application {

	private e_2 httpClient;

	public e_2 getHttpClient() {
		return httpClient;
	}

	@TargetApi(9)
	@Override
	public void onCreate() {
		super.onCreate();
		// Only the first call creates the client, so every later getHttpClient() caller gets this
		// same instance.
		if (httpClient == null) {
			httpClient = new e_2();
			httpClient.a(3000);
			httpClient.b(3000);
		}
		// Passes the application context so the loader setup is not tied to one activity's
		// lifetime.
		initImageLoader(getApplicationContext());
	}

	/**
	 * Static so it can be called without an instance; callers should pass an application context.
	 */
	public static void initImageLoader(Context context) {
		File cacheDir = new StorageUtils(context).getCacheDirectory();
		d_2 options = new f_2().a(true)
				.a();
		com.d.a.b.h config = new j(context)
				.a(3)
				.a().a(new b(cacheDir)) // 自定义缓存路径
				.a(new com.d.a.a.a.b.c()).b(50 * 1024 * 1024) // 50 Mb
				.a(com.d.a.b.a.h.LIFO).b()
				.a(options).c();// 开始构建
		// Initialize ImageLoader with configuration.
		g_2.a().a(config);
	}

}
