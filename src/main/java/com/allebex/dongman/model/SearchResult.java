/*
 * Holds one search hit with a title, cover, url and summary, each readable and writable. position
 * and count have setters only, so callers cannot read them back. Unset ints read as 0.
 */
package com.allebex.dongman.model;

public class SearchResult {

	private int position;
	private String title;
	private String cover;
	private String url;
	private String summary;
	private int count;

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
