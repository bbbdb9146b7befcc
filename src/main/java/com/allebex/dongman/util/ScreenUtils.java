package com.allebex.dongman.util;

import android.app.Activity;
import android.content.Context;

public class ScreenUtils {
	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel. At density 1.5, 10dp gives 15px and 3dp gives 4.5, which
		// rounds to 5px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
