/*
 * Plain holder for a category's name, code and icon, each a String that is set and read through
 * its own accessor with no checks.
 */
package com.allebex.dongman.model;

public class Category {

	private String name;
	private String code;
	private String icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
