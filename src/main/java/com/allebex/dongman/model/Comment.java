/*
 * Holds one entry with a position, name, avatar and content, and MediaInfo keeps a List of these
 * under episodes. It is Serializable with no serialVersionUID, so its stream id changes whenever
 * its set of fields changes.
 */
package com.allebex.dongman.model;

import java.io.Serializable;

public class Comment implements Serializable {

	private int position;
	private String name;
	private String avatar;
	private String content;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
