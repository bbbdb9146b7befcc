/*
 * Starts downloading the episodes checked in DownloadActivity's grid by sending them to
 * DownloadService with the show's title, cover and ID. Off Wi-Fi it first checks the saved
 * mobile-download setting. If that setting is off, it shows a prompt whose Continue and Cancel
 * listeners set allowDownload, and Continue also runs this click again. After a start it clears
 * the selection and redraws the grid.
 */
package com.allebex.dongman.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

import com.allebex.dongman.R;
import com.allebex.dongman.download.DownloadService;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class: DownloadStartClickListener.
 *
 */
class DownloadStartClickListener implements View.OnClickListener {

    /**
     * Every path that skips the prompt sets allowDownload to true, as does the Continue button,
     * which then runs the click again. Starting the service clears it, so each click on mobile
     * data asks again.
     */
    final DownloadActivity activity;
    boolean allowDownload;

    /**
     * Create a new DownloadStartClickListener.
     */
    DownloadStartClickListener(DownloadActivity activity) {
        this.activity = activity;
        this.allowDownload = false;
    }

    @Override
    public void onClick(View v) {
        List<Comment> list = new ArrayList<Comment>();
        // The selected episodes are gathered from selectedMap in its key order, and each key is a
        // grid position in playList.
        for (int index : activity.selectedMap.keySet()) {
            if (activity.selectedMap.get(index)) {
                list.add(activity.playList.get(index));
            }

        }

        // list is never null here. With nothing selected, the else branch shows a toast saying
        // that no episodes have been chosen.
        if (list != null && list.size() > 0) {
            if (!AppUtils.isWifiConnected(activity)) {
                SharedPreferences sp = activity.getSharedPreferences(
                        "setting.conf", Context.MODE_PRIVATE);
                // The downloadSetting flag in setting.conf allows downloads over mobile data, and
                // it is read as false when unset.
                boolean mobileDownloadAllowed = sp.getBoolean("downloadSetting", false);
                if (mobileDownloadAllowed) {
                    this.allowDownload = true;
                } else if (!allowDownload) {
                    // show() returns at once and allowDownload is false, so the check below starts
                    // nothing; Continue sets it and runs this click again.
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    // The buttons are looked up in the window after the custom layout is set,
                    // because they belong to that layout.
                    window.setContentView(R.layout.vw_player_network_3g_tips);
                    View continueButton = alertDialog.getWindow().findViewById(R.id.btnContinue);
                    continueButton
                            .setOnClickListener(new ContinueDownloadClickListener(
                                    this, alertDialog));
                    View cancelButton = alertDialog.getWindow()
                            .findViewById(R.id.btnCancel);
                    cancelButton.setOnClickListener(new CancelDownloadClickListener(this, alertDialog));
                }
            } else {
                this.allowDownload = true;
            }
            if (allowDownload) {
                Intent intent = new Intent();
                intent.setClass(activity, DownloadService.class);
                // The service receives the selected Comment list plus the title, the cover URL and
                // episodeId as pid, under the startDownload flag.
                intent.putExtra("playlist", (Serializable) list);
                intent.putExtra("title", activity.title);
                intent.putExtra("litpic", activity.coverUrl);
                intent.putExtra("pid", activity.episodeId);
                intent.putExtra("flag", "startDownload");
                activity.startService(intent);
                this.allowDownload = false;
                // Every playList position is reset to false and the count is zeroed. With 3
                // episodes selected, the label is redrawn for 0 and the grid repaints all buttons
                // as unselected.
                for (int i = 0; i < activity.playList.size(); i++) {
                    activity.selectedMap.put(i, false);
                }
                activity.selectedCount = 0;
                activity.updateDownloadLabel(activity.selectedCount);
                activity.gridAdapter.notifyDataSetChanged();
            }

        } else {
            AppUtils.showLongToast(activity, "您还没有选择要下载的集数.");
        }
    }
}
