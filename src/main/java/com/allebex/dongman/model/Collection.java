/*
 * Simple bean with an id, typeId, title, arcTitle, litpic, description and dayIndex. typeId and
 * arcTitle can only be written, since no getters exist for them, while the other fields are both
 * set and read. Unset ints read as 0 and unset Strings as null.
 */
package com.allebex.dongman.model;

public class Collection {

	private int id;
	private int typeId;
	private String title;
	private String arcTitle;
	private String litpic;
	private String description;
	private int dayIndex;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setArcTitle(String arcTitle) {
		this.arcTitle = arcTitle;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getLitpic() {
		return litpic;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDayIndex(int dayIndex) {
		this.dayIndex = dayIndex;
	}

	public int getDayIndex() {
		return dayIndex;
	}
}
