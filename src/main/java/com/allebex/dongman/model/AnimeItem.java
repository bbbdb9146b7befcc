/*
 * Holds one download task as a plain bean whose fields match the columns of the download_task
 * table that DatabaseHelper creates: vid, pid, title, name, source, playkey, path, mupath, pos,
 * ranges, size, item_count, status and unknown_sizes. It implements Serializable with no declared
 * serialVersionUID, so Java serialization derives the id from the class shape, and adding or
 * renaming a field changes that id.
 */
package com.allebex.dongman.model;

import java.io.Serializable;

public class AnimeItem implements Serializable {

	private int vid;
	private int pid;
	private String title;
	private String name;
	private String source;
	private String playkey;
	private String path;
	private String mupath;
	private int pos;
	private long ranges;
	private long size;
	private int itemCount;
	private int status;
	private int unknownSizes;

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	/**
	 * getSort and setSort read and write the same vid field as getVid and setVid, so setSort(7)
	 * also makes getVid() return 7.
	 */
	public int getSort() {
		return vid;
	}

	public void setSort(int vid) {
		this.vid = vid;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	/**
	 * getType and setType share the pid field with getPid and setPid, so the two pairs are not
	 * independent values.
	 */
	public int getType() {
		return pid;
	}

	public void setType(int pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPlaykey() {
		return playkey;
	}

	public void setPlaykey(String playkey) {
		this.playkey = playkey;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getMupath() {
		return mupath;
	}

	public void setMupath(String mupath) {
		this.mupath = mupath;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public long getRanges() {
		return ranges;
	}

	public void setRanges(long ranges) {
		this.ranges = ranges;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getUnknownSizes() {
		return unknownSizes;
	}

	public void setUnknownSizes(int unknownSizes) {
		this.unknownSizes = unknownSizes;
	}

}
