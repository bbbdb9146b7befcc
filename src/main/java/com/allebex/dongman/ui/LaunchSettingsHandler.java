/*
 * Reads a JSON string delivered as message 101 and stores fourteen integer settings from it in the
 * launch screen's settings store, each under its own name prefixed with "setting_". A key missing
 * from the JSON takes a fixed default. Messages with other codes are ignored.
 */
package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.dongman.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LaunchSettingsHandler extends Handler {
    final LaunchActivity activity;

    LaunchSettingsHandler(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                try {
                    // A non-String msg.obj throws ClassCastException, which this catch does not
                    // cover. Malformed JSON is caught and logged, and then no setting is written,
                    // because parsing finishes before the first write.
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // optInt returns the default when the key is absent or its value is not
                    // numeric. Numeric strings are coerced: {"launchTime":"5"} gives 5, while
                    // {"launchTime":"x"} or {} gives 2.
                    int launchTime = jsonObject.optInt("launchTime", 2);
                    int launchADTime = jsonObject.optInt("launchADTime", 4);
                    int barAd = jsonObject.optInt("barAd", 1);
                    int buttonAd = jsonObject.optInt("buttonAd", 1);
                    int adTypeLaunch = jsonObject.optInt("adTypeLaunch", 0);
                    int adTypeBar = jsonObject.optInt("adTypeBar", 0);
                    int adTypeButton = jsonObject.optInt("adTypeButton", 1);
                    int playAd = jsonObject.optInt("playAd", 1);
                    int playAdTime = jsonObject.optInt("playAdTime", 24);
                    int playAdType = jsonObject.optInt("playAdType", 0);
                    int playAdAutoHideTime = jsonObject.optInt("playAdAutoHideTime", 0);
                    int listAd = jsonObject.optInt("listAd", 1);
                    int listAdTime = jsonObject.optInt("listAdTime", 240);
                    int listAdType = jsonObject.optInt("listAdType", 0);

                    // Each setting goes through its own edit and synchronous commit, one after
                    // another, so a commit that fails midway leaves the settings before it already
                    // written.
                    activity.settings.edit().putInt("setting_launchTime", launchTime).commit();
                    activity.settings.edit().putInt("setting_launchADTime", launchADTime).commit();
                    activity.settings.edit().putInt("setting_barAd", barAd).commit();
                    activity.settings.edit().putInt("setting_buttonAd", buttonAd).commit();
                    activity.settings.edit().putInt("setting_adTypeLaunch", adTypeLaunch).commit();
                    activity.settings.edit().putInt("setting_adTypeBar", adTypeBar).commit();
                    activity.settings.edit().putInt("setting_adTypeButton", adTypeButton).commit();
                    activity.settings.edit().putInt("setting_playAd", playAd).commit();
                    activity.settings.edit().putInt("setting_playAdTime", playAdTime).commit();
                    activity.settings.edit().putInt("setting_playAdType", playAdType).commit();
                    activity.settings.edit().putInt("setting_playAdAutoHideTime", playAdAutoHideTime).commit();
                    activity.settings.edit().putInt("setting_listAd", listAd).commit();
                    activity.settings.edit().putInt("setting_listAdTime", listAdTime).commit();
                    activity.settings.edit().putInt("setting_listAdType", listAdType).commit();
                } catch (JSONException e) {
                    AppUtils.logDebug(e.getMessage());
                }
                break;
        }
    }
}
