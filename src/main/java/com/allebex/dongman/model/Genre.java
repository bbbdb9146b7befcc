/*
 * Holds a ranked entry with a name, cover, summary, author, url and tags. getTags returns the
 * stored array itself rather than a copy, so changing an element through it changes this object,
 * and setTags likewise keeps the caller's array. url can be set but has no getter.
 */
package com.allebex.dongman.model;

public class Genre {

	private int rank;
	private String name;
	private String cover;
	private String summary;
	private String author;
	private String url;
	private String[] tags;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}
}
