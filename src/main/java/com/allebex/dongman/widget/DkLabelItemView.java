/*
 * TextView used as one label item. When the parent label view is styled, it paints a rounded
 * rectangle in its own color and radius under the text.
 */
package com.allebex.dongman.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

public class DkLabelItemView extends TextView {
	final DkLabelView labelView;
	private float radius;
	private int color;

	public DkLabelItemView(DkLabelView labelView, Context context) {
		super(context);
		this.labelView = labelView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The rectangle covers the measured size and is drawn before super.onDraw, so the text
		// lands on top; unstyled items draw only their text.
		if (labelView.styled){
			RectF rect = new RectF(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
			Paint paint = new Paint();
			if (labelView.styled) {
				paint.setColor(this.color);
			}
			paint.setAntiAlias(true);
			canvas.drawRoundRect(rect, this.radius, this.radius, paint);
		}
		super.onDraw(canvas);
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setRound(float radius) {
		this.radius = radius;
	}
}
