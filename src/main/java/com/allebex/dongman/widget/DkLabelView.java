/*
 * Horizontal row of label items built from strings parsed as HTML. The constructor reads the
 * styling attributes once. Each setText call discards the old children and creates one
 * DkLabelItemView per string; each item reads styled back from this view while drawing. Styled
 * items cycle background colors from a fixed palette and use the configured padding and text size,
 * while unstyled items use a fixed text color and size. Only the array overload attaches click
 * listeners, which report each item's index to onItemClickListener.
 */
package com.allebex.dongman.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.allebex.dongman.ResourceIds;

import java.util.ArrayList;

public class DkLabelView extends LinearLayout {
	/**
	 * Item click listeners read this at click time, so it may be set before or after setText.
	 */
	public OnItemClickListener onItemClickListener;
	private Context context;
	private int textColor;
	private float textSize;
	/**
	 * Right and bottom margin of each item, passed to setMargins as pixels; unstyled mode replaces
	 * it with smallMargin.
	 */
	private int margin;
	/**
	 * A nonzero uniform padding takes precedence over the four side paddings; when all five are
	 * zero, paddingDefault is used.
	 */
	private int padding;
	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;
	private float round;
	// label background colors, cycled per item
	private int[] colors = { 0xff39a9de, 0xff2b8fa6, 0xffee7c59, 0xffffb200,
			0xff990099, 0xff00cc00, 0xff2f4f4f, 0xff008b8b, 0xffd2691e, 0xffcd5c5c };
	private int colorDefault = 0xffffffff;
	private int textSizeDefault = 16;
	private int marginDefault = 8;
	private int paddingDefault = 8;
	private int roundDefault = 8;
	
	private int unstyledColor = 0xff80ca30;
	private int unstyledTextSize = 18;
	
	private int smallMargin = 12;
	
	/**
	 * Package-private so DkLabelItemView can check it while drawing.
	 */
	boolean styled;

	/**
	 * With no attribute set, every attribute takes its default.
	 */
	public DkLabelView(Context context) {
		this(context, null);
	}

	public DkLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		final TypedArray a = context.obtainStyledAttributes(attrs,
				ResourceIds.DKLabelView);
		textColor = a.getColor(ResourceIds.DKLabelView_dkTextColor, colorDefault);
		// getDimension gives pixels, so the default of 16 sp is turned into pixels as well.
		textSize = a.getDimension(ResourceIds.DKLabelView_dkTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				textSizeDefault, getResources().getDisplayMetrics()));
		// Margin, paddings and radius are read as plain integers, not dimensions, so no density
		// scaling is applied to them.
		margin = a.getInteger(ResourceIds.DKLabelView_dkItemMargin, marginDefault);
		padding = a.getInteger(ResourceIds.DKLabelView_dkPadding, 0);
		paddingLeft = a.getInteger(ResourceIds.DKLabelView_dkPaddingLeft, 0);
		paddingRight = a.getInteger(ResourceIds.DKLabelView_dkPaddingRight, 0);
		paddingTop = a.getInteger(ResourceIds.DKLabelView_dkPaddingTop, 0);
		paddingBottom = a.getInteger(ResourceIds.DKLabelView_dkPaddingBottom, 0);
		round = a.getInteger(ResourceIds.DKLabelView_dkRound, roundDefault);
		// Styled mode is on unless the attribute turns it off.
		styled = a.getBoolean(ResourceIds.DKLabelView_dkIsSetColor, true);
		// Unstyled rows ignore any configured margin and use smallMargin.
		if (!styled) {
			this.margin = smallMargin;
		}
		a.recycle();
	}

	/**
	 * ColorStateList picks the first state set that matches, so the order matters. Pressed and
	 * enabled gives pressed, enabled and focused gives focused, and enabled alone gives normal.
	 * Focused but disabled gives focused, window-focused but disabled gives unable, and the empty
	 * set catches everything else as normal. Example: a disabled, unfocused item in a focused
	 * window gets the unable color.
	 */
	private ColorStateList createColorStateList(int normal, int pressed,
			int focused, int unable) {
		int[] colors = new int[] { pressed, focused, normal, focused, unable,
				normal };
		int[][] states = new int[6][2];
		states[0] = new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled };
		states[1] = new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused };
		states[2] = new int[] { android.R.attr.state_enabled };
		states[3] = new int[] { android.R.attr.state_focused };
		states[4] = new int[] { android.R.attr.state_window_focused };
		states[5] = new int[] {};
		return new ColorStateList(states, colors);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * This overload works like the array overload, except that the text color is a single color
	 * and no click listener is attached. An empty list just leaves the row empty.
	 */
	public void setText(ArrayList<String> items) {
		this.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			DkLabelItemView itemView = new DkLabelItemView(this, context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, margin, margin);
			itemView.setLayoutParams(layoutParams);
			itemView.setText(Html.fromHtml(items.get(i)));
			if (styled) {
				itemView.setTextColor(textColor);
				// The palette index wraps; with its ten colors, item 12 gets colors[2].
				itemView.setColor(colors[i % colors.length]);
				if (padding != 0) {
					itemView.setPadding(padding, padding, padding, padding);
				} else if (paddingLeft != 0 || paddingRight != 0 || paddingTop != 0
						|| paddingBottom != 0) {
					itemView.setPadding(paddingLeft, paddingTop, paddingRight,
							paddingBottom);
				} else {
					itemView.setPadding(paddingDefault, paddingDefault,
							paddingDefault, paddingDefault);
				}
				// textSize is already in pixels, so the PX unit stops it being scaled a second
				// time.
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else {
				itemView.setTextColor(unstyledColor);
				// The single-argument setTextSize uses sp, so this is 18 sp.
				itemView.setTextSize(unstyledTextSize);
			}
			itemView.setGravity(Gravity.CENTER);
			// The radius only matters in styled mode, because onDraw paints no background
			// otherwise.
			itemView.setRound(round);
			this.addView(itemView);
		}
	}

	public void setText(String[] items) {
		this.removeAllViews();
		for (int i = 0; i < items.length; i++) {
			DkLabelItemView itemView = new DkLabelItemView(this, context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, margin, margin);
			itemView.setLayoutParams(layoutParams);
			itemView.setText(Html.fromHtml(items[i]));
			if (styled) {
				// The pressed and unable states show the grey color; the focused and normal states
				// keep textColor.
				itemView.setTextColor(createColorStateList(textColor, 0xff9b9b9b,
						textColor, 0xff9b9b9b));
				itemView.setColor(colors[i % colors.length]);
				if (padding != 0) {
					itemView.setPadding(padding, padding, padding, padding);
				} else if (paddingLeft != 0 || paddingRight != 0 || paddingTop != 0
						|| paddingBottom != 0) {
					itemView.setPadding(paddingLeft, paddingTop, paddingRight,
							paddingBottom);
				} else {
					itemView.setPadding(paddingDefault, paddingDefault,
							paddingDefault, paddingDefault);
				}
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else {
				itemView.setTextColor(createColorStateList(unstyledColor, 0xff9b9b9b,
						unstyledColor, 0xff9b9b9b));
				itemView.setTextSize(unstyledTextSize);
			}
			itemView.setGravity(Gravity.CENTER);
			itemView.setRound(round);
			// The index i is reported to onItemClickListener when this item is clicked.
			itemView.setOnClickListener(new DkLabelItemClickListener(this, i));
			this.addView(itemView);
		}
	}
}
