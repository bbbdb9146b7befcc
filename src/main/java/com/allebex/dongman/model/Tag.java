/*
 * Holds a priority and a name that can be read, plus url, icon and color that can only be set;
 * unset fields read as 0 or null.
 */
package com.allebex.dongman.model;

public class Tag {

	private int priority;
	private String name;
	private String url;
	private String icon;
	private String color;

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
