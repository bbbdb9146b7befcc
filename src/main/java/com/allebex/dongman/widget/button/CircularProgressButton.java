/*
 * A round download button that draws a track circle and a progress arc over its own area, and
 * shows an icon for the idle, downloading or complete status. Attributes are read first, and a
 * state-list background of rounded shapes is then built from a colour selector. setProgress and
 * setStatus both choose the icon from the status field and centre it with left padding based on
 * the view width. setProgress also requests a redraw, and onLayout calls it again once the size is
 * known.
 */
package com.allebex.dongman.widget.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Button;

import com.allebex.dongman.R;
import com.allebex.dongman.ResourceIds;

/**
 * 
 * 带有圆形进度条的按钮
 * 状态
 * 准备下载
 * 正在下载
 * 下载完成
 */
public class CircularProgressButton extends Button {

	/**
	 * The enabled-state shape, built only while still null, so a later rebuild of the state list
	 * reuses it.
	 */
	private StrokeBackground normalBackground;
	private StateListDrawable stateBackground;

	private ColorStateList backgroundColors;

	/** 进度条轨迹颜色 */
	private int trackColor;
	private int progressColor;
	/** 圆环宽度 */
	private float strokeWidth;
	/** The max value of progress bar **/
	private int max;
	/** The current progress of progress bar **/
	private int progress;

	/** 闲置状态的图标Id */
	private int idleIconRes;
	/** 正在下载时的图标id */
	private int downloadingIconRes;
	/** 进度条完成时的图标Id */
	private int completeIconRes;
	/** 圆角半径 */
	private float cornerRadius;
	/**
	 * 0 draws a stroked arc and 1 a filled wedge; any other value draws only the track.
	 */
	private int drawStyle;
	private Paint strokePaint;
	/** 下载状态码, 0 闲置， 1 正在下载， 2 下载完成 */
	private int status = 0;

	public CircularProgressButton(Context context) {
		super(context);
		initView(context, null);
	}

	public CircularProgressButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initView(context, attrs);
	}

	public CircularProgressButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	/**
	 * 获取正常状态的颜色
	 * 
	 */
	private int getEnabledColor(ColorStateList colors) {
		// Returns 0 (transparent) when the selector has no entry matching the enabled state.
		return colors.getColorForState(new int[] { android.R.attr.state_enabled }, 0);
	}

	private StrokeBackground createBackground(int color) {
		// mutate gives this shape its own state, so setting colour and radius does not change
		// other drawables loaded from the same resource.
		GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.cpb_background).mutate();
		drawable.setColor(color);
		drawable.setCornerRadius(cornerRadius);
		StrokeBackground background = new StrokeBackground(drawable);
		// Stroke and fill share one colour, so the stroke only widens the visible shape.
		background.setStrokeColor(color);
		background.setStrokeWidth((int) strokeWidth);
		return background;
	}

	private void initView(Context context, AttributeSet attrs) {
		readAttributes(context, attrs);
		strokePaint = new Paint();
		max = 100;
		// Must follow readAttributes, since the colours and corner radius come from it.
		buildStateBackground();
		setBackgroundCompat(stateBackground);
	}

	private void drawTrack(Canvas canvas, int center, int radius) {
		this.strokePaint.setColor(trackColor);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(strokeWidth);
		this.strokePaint.setAntiAlias(true); // 抗锯齿
		canvas.drawCircle(center, center, radius, strokePaint);

	}

	/**
	 * 获取触摸事件的颜色
	 * 
	 */
	private int getPressedColor(ColorStateList colors) {
		return colors.getColorForState(
				new int[] { android.R.attr.state_pressed }, 0);
	}

	/**
	 * 生成带有触摸效果的背景
	 * 
	 */
	private void buildStateBackground() {
		int enabledColor = getEnabledColor(backgroundColors);
		int pressedColor = getPressedColor(backgroundColors);
		int focusedColor = getFocusedColor(backgroundColors);
		int disabledColor = getDisabledColor(backgroundColors);

		if (normalBackground == null) {
			normalBackground = createBackground(enabledColor);

		} 
		StrokeBackground disabledBackground = createBackground(disabledColor);
		StrokeBackground focusedBackground = createBackground(focusedColor);
		StrokeBackground pressedBackground = createBackground(pressedColor);

		// StateListDrawable uses the first entry that matches, so pressed wins over focused, and
		// the wildcard normal shape must stay last as the fallback.
		stateBackground = new StateListDrawable();
		stateBackground.addState(new int[] { android.R.attr.state_pressed },
				pressedBackground.getDrawable());
		stateBackground.addState(new int[] { android.R.attr.state_focused },
				focusedBackground.getDrawable());
		stateBackground.addState(new int[] { -android.R.attr.state_enabled },
				disabledBackground.getDrawable());
		stateBackground.addState(StateSet.WILD_CARD,
				normalBackground.getDrawable());
	}

	/**
	 * 读取参数属性
	 * 
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.CircularProgressButton);
		// With no attribute set (a button built in code), every attribute takes its default.
		if (attributes != null) {
			try {
				trackColor = attributes.getColor(ResourceIds.CircularProgressButton_roundColor, Color.GRAY);
				progressColor = attributes.getColor(ResourceIds.CircularProgressButton_roundProgressColor, Color.GREEN);
				idleIconRes = attributes.getResourceId(ResourceIds.CircularProgressButton_iconIdle, R.drawable.icon_dl_pause);
				downloadingIconRes = attributes.getResourceId(ResourceIds.CircularProgressButton_iconDownload,
						R.drawable.icon_dl_downloading);
				completeIconRes = attributes.getResourceId(ResourceIds.CircularProgressButton_iconComplete, R.drawable.icon_dl_complete);
				strokeWidth = attributes.getDimension(ResourceIds.CircularProgressButton_roundWidth, 5f);
				max = attributes.getInteger(ResourceIds.CircularProgressButton_max, 100);
				drawStyle = attributes.getInt(ResourceIds.CircularProgressButton_style, 0);
				cornerRadius = attributes.getDimension(ResourceIds.CircularProgressButton_cornerRadius, 90f);
				int colorsId = attributes.getResourceId(ResourceIds.CircularProgressButton_selector, R.color.cpb_idle_state_selector);
				backgroundColors = getResources().getColorStateList(colorsId);
			} finally {
				attributes.recycle();
			}
		}
	}

	
	private int getFocusedColor(ColorStateList colors) {
		return colors.getColorForState(new int[] { android.R.attr.state_focused }, 0);
	}

	/**
	 * 获取无效状态的颜色
	 * 
	 */
	private int getDisabledColor(ColorStateList colors) {
		return colors.getColorForState(new int[] { -android.R.attr.state_enabled }, 0);
	}

	protected void clearIcon() {
		this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// Clears the padding too, so the left padding from setIcon does not stay after the icon is
		// removed.
		setPadding(0, 0, 0, 0);
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public int getStatus() {
		return status;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Centre and radius both come from the width, so the circle sits in the top-left square of
		// the view. For example, width 100 and stroke 5 give center 50 and radius (int) 47.5 = 47,
		// which keeps the stroke inside the edge.
		int center = getWidth() / 2;
		int radius = (int) (center - strokeWidth / 2f);

		drawTrack(canvas, center, radius);

		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(progressColor);

		final RectF rectF = new RectF(center - radius, center - radius, center
				+ radius, center + radius);

		switch (drawStyle) {
		case 0:
			strokePaint.setStyle(Paint.Style.STROKE);
			// The sweep starts at -90, which is twelve o'clock, and is in whole degrees: progress
			// 25 of max 100 gives 25*360/100 = 90, a quarter turn clockwise.
			canvas.drawArc(rectF, -90, progress * 360 / max, false,
					strokePaint);
			break;
		case 1:
			strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter true draws a pie wedge; at zero progress nothing is drawn.
			if (progress != 0)
				canvas.drawArc(rectF, -90,
						progress * 360 / max, true, strokePaint);
			break;
		}
	}

	/**
	 * 方向改变或控件大小改变是触发
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// setProgress centres the icon again with the new width, since padding set before layout
		// was computed from a width of 0.
		if (changed) {
			setProgress(progress);
		}

	}

	@SuppressLint("NewApi")
	public void setBackgroundCompat(Drawable drawable) {
		// setBackground exists only from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setBackground(drawable);
		} else {
			setBackgroundDrawable(drawable);
		}
	}

	public void setIcon(int iconRes) {
		Drawable icon = getResources().getDrawable(iconRes);
		if (icon != null) {
			// The left padding moves the left compound drawable so that its middle lands on the
			// view's middle: width 100 and a 24-wide icon give 50 - 12 = 38.
			int iconPadding = (getWidth() / 2 - icon.getIntrinsicWidth() / 2);
			this.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
			this.setPadding(iconPadding, 0, 0, 0);
		}
	}

	public synchronized void setMax(int max) {
		// Zero is refused because onDraw divides by max.
		if (max <= 0) {
			throw new IllegalArgumentException("max not less than 1");
		}
		this.max = max;
	}

	/**
	 * Set the current progress to the specified value.
	 * Values above {@link #getMax()} are clamped to the max.
	 * 
	 * @param progress
	 *            the new progress
	 * @throws IllegalArgumentException
	 *             if progress is less than 0
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
			clearIcon();
			this.setIcon(completeIconRes);
		}
		if (progress <= max) {
			this.progress = progress;
			// The icon follows status on every call: 1 gives downloading, 2 gives complete, and
			// any other value gives idle.
			if (status == 1) {
				clearIcon();
				this.setIcon(downloadingIconRes);
			} else if (status == 2) {
				clearIcon();
				this.setIcon(completeIconRes);
			} else {
				clearIcon();
				this.setIcon(idleIconRes);
			}
			// setIcon changes the drawables and padding, so progress must be set on the UI thread.
			postInvalidate();
		}
	}

	public void setStatus(int status) {
		// Icons change only when the status really changes; values other than 0, 1 or 2 are still
		// stored but leave the icon as it was.
		if (this.status != status) {
			if (status == 0) {
				clearIcon();
				this.setIcon(idleIconRes);
			}
			if (status == 1) {
				clearIcon();
				this.setIcon(downloadingIconRes);
			}
			if (status == 2) {
				clearIcon();
				this.setIcon(completeIconRes);
			}
		}
		this.status = status;
	}

}
