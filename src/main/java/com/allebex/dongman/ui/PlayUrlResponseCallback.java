/*
 * Handles the reply to a play-address request. The reply's data.url becomes the activity's
 * playUrl, and playback starts as a stream. Any failure shows a short toast naming the title.
 */
package com.allebex.dongman.ui;

import android.widget.Toast;

import com.allebex.dongman.model.Option;
import com.allebex.dongman.util.AppUtils;

import org.json.JSONObject;

class PlayUrlResponseCallback extends com.b.a.d.a.d {
    final PlayerActivity activity;
    private final String tag;

    PlayUrlResponseCallback(PlayerActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void a(com.b.a.c.c arg0, String arg1) {
        AppUtils.logDebug(tag + arg0);
        // The toast tells the user that no play address was obtained for displayTitle.
        Toast.makeText(activity.getApplicationContext(), "抱歉，没有获取到" + activity.displayTitle + "的播放地址", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(com.b.a.d.h response) {
        try {
            String result = (String) response.a;
            Option option = new Option();
            // The expected shape is {"status": n, "data": {"type": ..., "url": ...}}. A missing
            // key or a non-JSON body throws and lands in the catch below, which shows the same
            // toast.
            JSONObject jsonObject = new JSONObject(result);
            option.setCode(jsonObject.getInt("status"));
            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            option.setKey(jsonObject2.getString("type"));
            option.setValue(jsonObject2.getString("url"));
            activity.playUrl = option.getValue();
            activity.isStreaming = true;
            activity.startPlayback();
        } catch (Exception e) {
            AppUtils.logDebug(e.getMessage());
            Toast.makeText(activity.getApplicationContext(), "抱歉，没有获取到" + activity.displayTitle + "的播放地址", Toast.LENGTH_SHORT).show();
        }
    }
}
