/*
 * A TimerTask that, on the timer's own thread, refreshes the service's favourites from the
 * database when the network is up. It asks the server for the newest episode of every favourite id
 * and records each returned entry in TimeService.newEpisodes. It flags the entries whose title
 * differs from the stored last update and builds a notice naming up to three changed titles. The
 * notice is posted as a what 1 message to the service's handler, which notifies and broadcasts, so
 * the shared static map and flag are written here off the main thread.
 */
package com.allebex.dongman.service;

import android.os.Message;
import android.text.TextUtils;

import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.model.Setting;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;

import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

class UpdateCheckTask extends TimerTask {

    final TimeService topService;

    UpdateCheckTask(TimeService topService) {
        this.topService = topService;
    }

    @Override
    public void run() {

        if (AppUtils.isNetworkAvailable(this.topService)) {
            this.topService.favorites = DatabaseManager.getInstance(
                    this.topService).getCollections();
            StringBuilder sb = new StringBuilder();
            // Joins the ids with commas, e.g. vids 12 and 40 give "12,40,"; the trailing comma is
            // removed when the URL is built.
            for (int i = 0; i < this.topService.favorites.size(); i++) {
                sb.append(
                        ((ChapterInfo) this.topService.favorites.get(i)).getVid())
                        .append(',');
            }

            // With no favourites, no request is made and no message is posted, so the map and flag
            // stay as they were.
            if (sb.length() > 0) {
                String url = "http://dmdata.cartoonsite.example/mobileapp/getnewji.php?ids="
                        + sb.deleteCharAt(sb.length() - 1).toString();

                String content = AppUtils.fetchText(url);

                // TextUtils.isEmpty also covers a null result, so a failed fetch skips parsing.
                if (!TextUtils.isEmpty(content)) {

                    try {
                        JSONArray all_list = new JSONArray(content);
                        int notify = 0;

                        // Cleared before refilling so ids from an earlier check that the server no
                        // longer returns do not linger.
                        TimeService.newEpisodes.clear();

                        String msg = "亲，您收藏的";
                        for (int i = 0; i < all_list.length(); i++) {
                            // Setting is used as a record here: level holds the id, label the
                            // newest title, and enabled whether it differs from the favourite.
                            Setting ns = new Setting();
                            ns.setLevel(all_list.getJSONObject(i).getInt("id"));
                            ns.setLabel(all_list.getJSONObject(i).getString(
                                    "newjititle"));
                            ns.setEnabled(false);
                            for (ChapterInfo item : (List<ChapterInfo>) this.topService.favorites) {
                                // The break stops at the first favourite with a matching id, so
                                // each entry counts at most once toward the notice.
                                if (item.getVid() == ns.getLevel()
                                        && !item.getLastUpdate().equals(ns.getLabel())) {
                                    // only the first three updated titles go into the notice
                                    if (notify < 3) {
                                        msg += "《" + item.getTitle() + "》";
                                        notify++;
                                    }
                                    ns.setEnabled(true);
                                    // hasUpdate is only ever set to true in this task, never
                                    // cleared.
                                    if (!TimeService.hasUpdate) {
                                        TimeService.hasUpdate = true;
                                    }
                                    break;
                                }
                            }
                            // Every returned entry is stored, changed or not, keyed by id; a
                            // repeated id overwrites the earlier one.
                            TimeService.newEpisodes.put(ns.getLevel(), ns);
                        }

                        // Exactly one changed title takes the first ending; zero or several, e.g.
                        // three giving 《A》《B》《C》, take the second.
                        if (notify == 1) {
                            msg += "有更新哦!^_^";
                        } else {
                            msg += "已经更新啦~";
                        }

                        // Posted even when nothing changed; the handler then shows a notice only
                        // if hasUpdate is already set.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = msg;
                        this.topService.handler.sendMessage(message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
