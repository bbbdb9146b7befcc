/*
 * Describes one saved entry whose fields match the collections table in DatabaseHelper, where vid
 * is UNIQUE, so there is at most one row per vid. watchTitle and watchId correspond to the
 * watch_title and watch_id columns, and watch_id defaults to 0, so 0 is the value to expect when
 * nothing was stored.
 */
package com.allebex.dongman.model;

public class ChapterInfo {

	private int vid;
	private String title;
	private String litpic;
	private String lastUpdate;
	private String zt;
	private String ztRead;
	private String watchTitle;
	private int watchId;

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}



	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}



	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}



	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}



	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}



	public String getZtRead() {
		return ztRead;
	}

	public void setZtRead(String ztRead) {
		this.ztRead = ztRead;
	}



	public String getWatchTitle() {
		return watchTitle;
	}

	public void setWatchTitle(String watchTitle) {
		this.watchTitle = watchTitle;
	}



	public int getWatchId() {
		return watchId;
	}

	public void setWatchId(int watchId) {
		this.watchId = watchId;
	}

}
