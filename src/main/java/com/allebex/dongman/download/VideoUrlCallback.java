/*
 * Parses a JSON reply of the form {status, data:{type, url}} into an Option and hands the task on:
 * to resolvePlayUrls for the qq platform, and to downloadM3u8 otherwise. The error override and
 * any parse failure both call failTask.
 */
package com.allebex.dongman.download;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Option;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class VideoUrlCallback extends com.b.a.d.a.d {

	final DownloadService service;
	private final AnimeItem task;
	private final String platform;
	
	VideoUrlCallback(DownloadService service, AnimeItem task, String platform) {
		this.service = service;
		this.task = task;
		this.platform = platform;
	}

	@Override
	public void a(com.b.a.c.c error, String msg) {
		service.failTask(task);
	}

	@Override
	public void a(com.b.a.d.h resInfo) {
		try {
			String result = (String) resInfo.a;
			Option option = new Option();
			
			// Missing keys or a non-JSON body throw here and end in failTask below.
			JSONObject object = new JSONObject(result);
			option.setCode(object.getInt("status"));
			
			JSONObject data = object.getJSONObject("data");
			option.setKey(data.getString("type"));
			option.setValue(data.getString("url"));
			
			// For "qq" the single url is treated as a one-segment list; other platforms go through
			// downloadM3u8.
			if (platform.equalsIgnoreCase("qq")) {
				// equalsIgnoreCase lets "QQ" or "Qq" take this branch too.
				List urls = new ArrayList<>();
				urls.add(option.getValue());
				service.resolvePlayUrls(urls, task);
			} else {
				// 其他网站
				service.downloadM3u8(option, task);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			service.failTask(task);
		}
	}
}
