// Stand-in for the GDT ad SDK's app wall. It has no ads, so showing it opens nothing.
package com.qq.e.ads.appwall;

import android.app.Activity;

public class APPWall {

	public APPWall(Activity activity, String appId, String posId) {
	}

	public void doShowAppWall() {
	}
}
