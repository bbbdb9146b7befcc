/*
 * Handles messages on the thread whose looper it was created on. For a what 1 message, it shows
 * the notice through the owning TimeService when TimeService.hasUpdate is set. Either way, it then
 * broadcasts the task action with the update flag and, when non-null, the newEpisodes map.
 */
package com.allebex.dongman.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.Serializable;

class NewEpisodeHandler extends Handler {

    final TimeService topService;

    NewEpisodeHandler(TimeService topService) {
        this.topService = topService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            if (TimeService.hasUpdate) {

                String notice = (String) msg.obj;
                // A null or empty notice falls back to the built-in default text.
                if (TextUtils.isEmpty(notice)) {
                    notice = "亲,您收藏的动漫有更新,快去看看吧!";
                }
                this.topService.showNotification(notice);
            }
            Intent intent = new Intent();
            intent.setAction("com.allebex.dongman.task");
            intent.putExtra("isUpdate", TimeService.hasUpdate);
            // The map is attached only when it exists, so receivers must allow the extra to be
            // absent.
            if (TimeService.newEpisodes != null) {
                intent.putExtra("mNewjis",
                        (Serializable) TimeService.newEpisodes);
            }
            this.topService.sendBroadcast(intent);
        }
    }
}
