/*
 * Clears the app cache from the settings screen. It shows a toast, clears cacheManager, shows a
 * second toast, then calls SettingActivity.updateCacheSize, so the size shown is read after
 * clearCache returns.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    /*default*/ ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showToast(activity, R.string.clearingCache);
        activity.cacheManager.clearCache();
        AppUtils.showToast(activity, R.string.clearCacheDone);
        activity.updateCacheSize();
    }
}
