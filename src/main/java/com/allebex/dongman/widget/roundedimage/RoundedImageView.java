/*
 * Clips every draw of the image to a rounded rectangle the size of the view, with a corner radius
 * of 6 dp fixed at construction.
 */
package com.allebex.dongman.widget.roundedimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that clips its drawing to a rectangle with rounded corners.
 */
public class RoundedImageView extends ImageView {
	private final Path path = new Path();
	private final RectF bounds = new RectF();
	private final float radius;

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 6 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Reset on each draw so that after a resize the outline replaces the previous one instead
		// of being added to it.
		path.reset();
		bounds.set(0, 0, getWidth(), getHeight());
		path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
