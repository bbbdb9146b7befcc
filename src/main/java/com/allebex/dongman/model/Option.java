/*
 * Holds a code, key and value; code and key can only be set, and only value can be read back.
 */
package com.allebex.dongman.model;

public class Option {

	private int code;
	private String key;
	private String value;

	public void setCode(int code) {
		this.code = code;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
