package com.allebex.dongman.model;

public class Collection {

	private int id;
	private int typeId;
	private String title;
	private String arcTitle;
	private String litpic;
	private String description;
	private int dayIndex;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTotal() {
		return id;
	}

	public void setTotal(int id) {
		this.id = id;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return title;
	}

	public void setIcon(String title) {
		this.title = title;
	}

	public String getArcTitle() {
		return arcTitle;
	}

	public void setArcTitle(String arcTitle) {
		this.arcTitle = arcTitle;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getUrl() {
		return litpic;
	}

	public void setUrl(String litpic) {
		this.litpic = litpic;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDayIndex() {
		return dayIndex;
	}

	public void setDayIndex(int dayIndex) {
		this.dayIndex = dayIndex;
	}

	public int getCount() {
		return dayIndex;
	}

	public void setCount(int dayIndex) {
		this.dayIndex = dayIndex;
	}
}
