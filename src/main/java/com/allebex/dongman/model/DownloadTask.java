/*
 * Mirrors one row of the download table in DatabaseHelper, which does not make pid unique, so one
 * pid can have many rows. pos and size are longs to match the INTEGER columns, which SQLite stores
 * as 64-bit values. source can be set but has no getter.
 */
package com.allebex.dongman.model;

public class DownloadTask {

	private int pid;
	private String path;
	private String url;
	private int status;
	private int serial;
	private long pos;
	private long size;
	private String source;

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public void setPos(long pos) {
		this.pos = pos;
	}

	public long getPos() {
		return pos;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
