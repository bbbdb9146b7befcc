/*
 * Carries one watch-history entry whose fields line up with the watch_records table in
 * DatabaseHelper. In that table vid is not UNIQUE, so several entries may share one vid. The
 * update time is held as a java.util.Date, while the table stores updatetime as local-time text,
 * so code that fills this bean from a row has to convert between the two.
 */
package com.allebex.dongman.model;

public class Article {

	private int vid;
	private String title;
	private String videoUrl;
	/**
	 * watchEpisodeId and watchEpisode match the watch_episode_id and watch_episode columns, and
	 * watchTime is a long matching the INTEGER watch_time column, which defaults to 0.
	 */
	private int watchEpisodeId;
	private String watchEpisode;
	private long watchTime;
	private String playkey;
	private String playurl;
	private String litpic;
	private String zt;
	private String ztRead;
	private String dateTag;
	private java.util.Date updateTime;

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

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getWatchEpisodeId() {
		return watchEpisodeId;
	}

	public void setWatchEpisodeId(int watchEpisodeId) {
		this.watchEpisodeId = watchEpisodeId;
	}

	public String getWatchEpisode() {
		return watchEpisode;
	}

	public void setWatchEpisode(String watchEpisode) {
		this.watchEpisode = watchEpisode;
	}

	public long getWatchTime() {
		return watchTime;
	}

	public void setWatchTime(long watchTime) {
		this.watchTime = watchTime;
	}

	public String getPlaykey() {
		return playkey;
	}

	public void setPlaykey(String playkey) {
		this.playkey = playkey;
	}

	public String getPlayurl() {
		return playurl;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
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

	public String getDateTag() {
		return dateTag;
	}

	public void setDateTag(String dateTag) {
		this.dateTag = dateTag;
	}

	/**
	 * The setter and getter for updateTime carry different names: setUpdateTime writes the field,
	 * and getUpdatedAt returns that same Date object unchanged.
	 */
	public void setUpdateTime(java.util.Date updateTime) {
		this.updateTime = updateTime;
	}

	public java.util.Date getUpdatedAt() {
		return updateTime;
	}
}
