/*
 * Sends fire-and-forget reports to several servers through the shared HttpManager. Each method
 * first returns silently when AppUtils reports no network. It then builds its parameters from the
 * arguments, plus device data from AppUtils and Build. The request goes to a handler that discards
 * the reply or only logs it, so callers get no result or error.
 */
package com.allebex.dongman.util;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.RequestParams;
import com.allebex.dongman.R;

import java.security.NoSuchAlgorithmException;

public class ServerRequests {
	public static void postFavoriteToggle(Context context, int direction, int playId) {
		if(AppUtils.isNetworkAvailable(context) == false) {
			return;
		}
		RequestParams params = new RequestParams();
		// Any direction other than 1 sends del.
		String directionStr = direction == 1 ? "add" : "del";
		params.add("action", directionStr);
		params.add("aid", playId + "");
		params.add("imei", AppUtils.getDeviceId(context, false));
		HttpManager.getInstance().post("http://admin.example/mobileapp/favorites.php", params, new FavoriteToggleResponseHandler());
	}
	public static void postPlayCount(Context context, int playId, int contentsCount, String lastTitle) {
		if(AppUtils.isNetworkAvailable(context) == false) {
			return;
		}
		RequestParams params = new RequestParams();
		params.add("aid", playId + "");
		HttpManager.getInstance().get("http://stats.example/mobileapp/playcount.php", params, new PlayCountResponseHandler());
	}
	public static void postPosterError(Context context, int playId, String playType) {
		if(AppUtils.isNetworkAvailable(context) == false) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("http://www.poster.example/mobileapp/posterr.php?");
		sb.append("playid=").append(playId);
		sb.append("&playtype=").append(playType);
		// The agent joins manufacturer, model, Android release and version code with underscores,
		// for example M_X1_4.4_12.
		sb.append("&agent=").append(Build.MANUFACTURER).append("_").append(Build.MODEL).append("_").append(Build.VERSION.RELEASE).append("_").append(AppUtils.getVersionCode(context, context.getPackageName()));
		HttpManager.getInstance().get(sb.toString(), new LogResponseHandler());
	}
	
	public static void postFavorites(Context context, int action, String[] ids) {
		if(AppUtils.isNetworkAvailable(context) == false) {
			return;
		}
		RequestParams params = new RequestParams();
		String directionStr = action == 1 ? "add" : "del";
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < ids.length; i++) {
			sb.append(ids[i]).append(',');
		}
		// Removes the trailing comma, so ids {3, 7} send aid=3,7; an empty ids array makes the
		// index -1 and throws StringIndexOutOfBoundsException.
		sb.deleteCharAt(sb.length() - 1);
		params.add("action", directionStr);
		params.add("aid", sb.toString());
		params.add("imei", AppUtils.getDeviceId(context, false));
		// Unlike postFavoriteToggle, this goes out as a GET with the same parameter names.
		HttpManager.getInstance().get("http://admin.example/mobileapp/favorites.php", params, new FavoritesResponseHandler());
		
	}
	
	public static void postPromoEntry(Context context, String status) {
		if(AppUtils.isNetworkAvailable(context) == false) {
			return;
		}
		RequestParams params = new RequestParams();
		String appName = context.getResources().getString(R.string.app_name);
		params.add("appname", appName);
		params.add("appversion", AppUtils.getVersionCode(context, context.getPackageName()) + "");
		String deviceId = AppUtils.getDeviceId(context, false);
		params.add("machine", deviceId);
		params.add("device", Build.MODEL);
		params.add("system", Build.VERSION.RELEASE);
		// Sent as width×height with the multiplication sign, for example 1080×1920.
		String screenDefinition = AppUtils.getScreenWidth(context) + "×" + AppUtils.getScreenHeight(context);
		params.add("definition", screenDefinition);
		params.add("distributor", "web");
		params.add("status", status);
		String time = System.currentTimeMillis() + "";
		params.add("time", time);
		
		String encode = "";
		try {
			// The signed string joins the distributor, the app name, the same time value sent
			// above and the device id, plus a fixed suffix; if MD5 is unavailable, the key is sent
			// with its initial empty value.
			encode = Md5Util.md5("web" + appName + time + deviceId + "YOUR_SIGN_SALT");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		params.add("key", encode);
		
		HttpManager.getInstance().post("http://promote.example/pmt/feed_entry.php", params, new FeedEntryResponseHandler());
	}
}
