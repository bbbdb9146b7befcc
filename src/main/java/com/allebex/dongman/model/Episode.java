/*
 * Fields follow the download_info table in DatabaseHelper, where vid is UNIQUE, so there is at
 * most one such row per vid. pos, itemCount, total and status are ints whose columns default to 0,
 * so a freshly inserted row reads back 0 for each of them unless it was set.
 */
package com.allebex.dongman.model;

public class Episode {

	private int vid;
	private String title;
	private String litpic;
	private int pos;
	private int itemCount;
	private int total;
	private int status;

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

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
