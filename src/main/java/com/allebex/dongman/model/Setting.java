/*
 * Holds a level, a label and an enabled flag; TimeService keeps instances as values in its static
 * newEpisodes map, keyed by Integer.
 */
package com.allebex.dongman.model;

public class Setting {

	private int level;
	private String label;
	private boolean enabled;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
