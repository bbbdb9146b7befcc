/*
 * Wraps a GradientDrawable and keeps its stroke colour and width, applying both again through
 * setStroke whenever either one changes.
 */
package com.allebex.dongman.widget.button;

import android.graphics.drawable.GradientDrawable;

public class StrokeBackground {
	private GradientDrawable mDrawable;
	private int mStrokeColor;
	private int mStrokeWidth;

	
	public StrokeBackground(GradientDrawable drawable) {
		this.mDrawable = drawable;
	}

	
	public int getStrokeWidth() {
		return mStrokeWidth;
	}
	
	public void setStrokeWidth(int strokeWidth) {
		this.mStrokeWidth = strokeWidth;
		// Each setter passes the other stored value, which is 0 until its own setter has run.
		this.mDrawable.setStroke(strokeWidth, getStrokeColor());
	}

	
	public int getStrokeColor() {
		return mStrokeColor;
	}
	
	public void setStrokeColor(int strokeColor) {
		this.mStrokeColor = strokeColor;
		this.mDrawable.setStroke(getStrokeWidth(), strokeColor);
	}

	
	public GradientDrawable getDrawable() {
		return mDrawable;
	}
}
