/*
 * Vertical list of video source rows. setSources clears the old rows and adds one clickable
 * TextView per source, labelled with a display name mapped from the pair's key. The row at the
 * selected index is colored selectedColor. Text color, size and padding come from the DkLabelView
 * attributes, read once in the constructor.
 */
package com.allebex.dongman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.ResourceIds;
import com.allebex.dongman.model.KeyValuePair;

import java.util.List;

public class VideoSourceView extends LinearLayout {
	public OnSourceClickListener onSourceClickListener;
	private Context context;
	private int textColor;
	private float textSize;
	private int padding;
	private int defaultColor = 0xffffffff;
	private int defaultTextSize = 36;
	private int defaultPadding = 20;
	
	private int selectedColor = 0xff80ca30;
	
	private boolean styled;

	public VideoSourceView(Context context) {
		this(context, null);
	}

	public VideoSourceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		// Reuses the DkLabelView attributes.
		final TypedArray a = context.obtainStyledAttributes(attrs,
				ResourceIds.DKLabelView);
		textColor = a.getColor(ResourceIds.DKLabelView_dkTextColor, defaultColor);
		// getDimension returns pixels, and the default of 36 is taken as pixels too.
		textSize = a.getDimension(ResourceIds.DKLabelView_dkTextSize, defaultTextSize);
		padding = a.getInteger(ResourceIds.DKLabelView_dkPadding, 0);
		styled = a.getBoolean(ResourceIds.DKLabelView_dkIsSetColor, true);
		a.recycle();
	}

	/**
	 * Known keys map case-insensitively to fixed labels, and any "cntv" comes back lowercase.
	 * Other keys, including null, are returned unchanged.
	 */
	private String toDisplayName(String originName) {
		String displayName = originName;
		if ("tudou".equalsIgnoreCase(originName)){
			displayName = "土豆";
		} else if ("youku".equalsIgnoreCase(originName)){
			displayName = "优酷";
		} else if ("qiyi".equalsIgnoreCase(originName)){
			displayName = "爱奇艺";
		} else if ("cntv".equalsIgnoreCase(originName)){
			displayName = "cntv";
		} else if ("sohu".equalsIgnoreCase(originName)){
			displayName = "搜狐";
		} else if ("qq".equalsIgnoreCase(originName)){
			displayName = "腾讯";
		}
		return displayName;
	}

	public void setSources(List<KeyValuePair> sources, int selected) {
		this.removeAllViews();
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		for (int i = 0; i < sources.size(); i++) {
			TextView sourceView = new TextView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			sourceView.setLayoutParams(layoutParams);
			sourceView.setText(toDisplayName(sources.get(i).getKey()));
			// A selected value outside 0 to size-1, such as -1, leaves every row in textColor.
			if (i == selected){
				sourceView.setTextColor(selectedColor);
			} else {
				sourceView.setTextColor(textColor);
			}
			// A nonzero configured padding applies to all four sides; otherwise defaultPadding
			// (20) is used.
			if (padding != 0) {
				sourceView.setPadding(padding, padding, padding, padding);
			} else {
				sourceView.setPadding(defaultPadding, defaultPadding,
						defaultPadding, defaultPadding);
			}
			// setTextSize(float) takes sp, so dividing by scaledDensity undoes that scaling; for
			// example, 36 px at scaledDensity 2.0 becomes 18 sp, which renders back at 36 px.
			sourceView.setTextSize(textSize / scaledDensity);
			sourceView.setBackgroundResource(R.drawable.btn_layer_bg);
			sourceView.setGravity(Gravity.CENTER);
			sourceView.setOnClickListener(new VideoSourceClickListener(this,
					i));
			this.addView(sourceView);
		}
	}

	public void setOnSourceClickListener(OnSourceClickListener listener) {
		onSourceClickListener = listener;
	}
}
