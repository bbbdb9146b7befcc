/*
 * Process-wide static maps shared by the download classes; progressMap is keyed by task sort.
 */
package com.allebex.dongman.download;

import java.util.HashMap;

public class DownloadCache {

	// 下载任务列表
	public static HashMap tasks = new HashMap<>();
	
	public static HashMap<Integer, Long> states = new HashMap<>();
	
	public static HashMap progressMap = new HashMap<>();
	
	public static HashMap<Integer, String> speedTexts = new HashMap<>();
}
