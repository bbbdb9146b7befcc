/*
 * Collects the details of one title: a count, text fields, image and tag arrays, a list of Comment
 * entries under episodes, and the paging values page and pageSize. The array and list getters hand
 * out the stored objects, so edits made through them change this instance.
 */
package com.allebex.dongman.model;

import java.util.List;

public class MediaInfo {

	private int count;
	private String title;
	private String posterUrl;
	private String author;
	private String description;
	private String status;
	private String updateTime;
	/**
	 * rating is an int and status a String here. posterUrl, author, status and rating have setters
	 * only, so nothing outside this class can read them back.
	 */
	private int rating;
	private String category;
	private String url;
	private String[] images;
	private String[] tags;
	private String region;
	private String year;
	/**
	 * episodes holds Comment objects, not Episode objects, so code filling it must build Comment
	 * instances with a position, name, avatar and content.
	 */
	private List<Comment> episodes;
	private String cover;
	/**
	 * page and pageSize are plain ints with no range check, and unset they read as 0.
	 */
	private int page;
	private int pageSize;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<Comment> getEpisodes() {
		return episodes;
	}

	public void setEpisodes(List<Comment> episodes) {
		this.episodes = episodes;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
