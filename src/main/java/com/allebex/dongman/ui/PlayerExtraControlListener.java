/*
 * Carries out the player controller's extra actions against PlayerActivity's shared state:
 * playList with currentIndex, playSources with currentSourceIndex, the collection flag and the ad
 * type. Download sends the current episode to DownloadService. Episode selection opens
 * WebViewActivity, restarts playback or plays another index. Collection toggles a local database
 * row and then the server, and source selection resolves a new play address. Back, next and the ad
 * calls are passed on to the activity.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.allebex.dongman.R;
import com.allebex.dongman.download.DownloadService;
import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.ServerRequests;
import com.allebex.dongman.widget.player.ExtraControlListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PlayerExtraControlListener implements ExtraControlListener {
    final PlayerActivity activity;

    PlayerExtraControlListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownload() {
        // Requires playList to be non-null and currentIndex to be in range, since the current
        // episode is read twice in this method.
        Intent downloadIntent = new Intent();
        downloadIntent.setClass(activity.playerContext, DownloadService.class);
        // The service takes a whole list, so the single current episode is wrapped in a
        // one-element list.
        List<Comment> playList = new ArrayList<>();
        playList.add(activity.playList.get(activity.currentIndex));
        downloadIntent.putExtra("playlist", (Serializable) playList);
        downloadIntent.putExtra("title", activity.videoTitle);
        downloadIntent.putExtra("litpic", activity.coverPicUrl);
        downloadIntent.putExtra("pid", activity.programId);
        downloadIntent.putExtra("flag", "startDownload");
        downloadIntent.putExtra("videoUrl", activity.localM3u8Path);
        downloadIntent.putExtra("isPlayUrl", activity.isDirectPlayUrl);
        activity.startService(downloadIntent);
        // The toast names the title inside 《》 followed by the episode name and the
        // added-to-downloads text, centred on screen.
        Toast toast = Toast.makeText(activity.getApplicationContext(), "《"
                + activity.videoTitle
                + "》" + activity.playList.get(activity.currentIndex).getName() + " 已添加进下载列表", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,
                0, 0);
        toast.show();
    }

    @Override
    public void onEpisodeSelected(int index) {
        // The loading overlay goes up before the choice below, and the gesture guide and small
        // overlay are cleared so they do not stack with it.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.gestureGuideImage.setVisibility(View.GONE);
        activity.smallLoadingLayout.setVisibility(View.GONE);
        // index must be a valid index into playList; the second test only skips null entries.
        if (null != activity.playList && null != activity.playList.get(index)) {
            // There are three cases: an empty avatar with content opens that content in
            // WebViewActivity; an empty avatar with empty content calls startPlayback; a non-empty
            // avatar plays the entry through playIndex.
            if (TextUtils.isEmpty(activity.playList.get(index).getAvatar())) {
                if (!TextUtils.isEmpty(activity.playList.get(index).getContent())) {
                    // The web screen receives the whole playList, the chosen index and the program
                    // metadata, and the player finishes right after launching it.
                    Intent vipIntent = new Intent(activity.playerContext, WebViewActivity.class);
                    vipIntent.putExtra("url", activity.playList.get(index).getContent());
                    vipIntent.putExtra("title", activity.videoTitle);
                    vipIntent.putExtra("name", activity.playList.get(index).getName());
                    vipIntent.putExtra("pid", activity.programId);
                    vipIntent.putExtra("litpic", activity.coverPicUrl);
                    vipIntent.putExtra("zt", activity.topicCode);
                    vipIntent.putExtra("zt_read", activity.topicReadCode);
                    vipIntent.putExtra("index", index);
                    vipIntent.putExtra("playList", activity.playList);
                    vipIntent.putExtra("lastUpdate", activity.lastUpdateTime);
                    activity.startActivity(vipIntent);
                    activity.finish();
                } else {
                    // currentIndex is not changed on this path.
                    activity.startPlayback();
                }
            } else {
                activity.playIndex(index);
            }
        }
    }

    /**
     * Toggles collection, local database first. Only when that succeeds do the button, the flag
     * and the server change (postFavoriteToggle 0 removes, 1 adds).
     */
    @Override
    public void onCollect() {
        // isCollected picks delete or insert. On a database failure only a failure toast shows,
        // and isCollected, the button and the server stay unchanged.
        if (activity.isCollected) {
            if (DatabaseManager.getInstance(activity.getApplicationContext()).deleteCollection(activity.programId)) {
                Toast toast = Toast.makeText(activity.getApplicationContext(),
                        R.string.cancel_collect_success,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,
                        0, 0);
                toast.show();
                activity.mediaController.setCollect(false);
                activity.isCollected = false;
                // Reached only after the local delete succeeded, so the server does not hear of a
                // removal that the database refused.
                ServerRequests.postFavoriteToggle(activity, 0, activity.programId);
            } else {
                Toast toast = Toast.makeText(activity.getApplicationContext(),
                        R.string.cancel_collect_fail,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,
                        0, 0);
                toast.show();
            }
        } else {
            // The collection row reuses ChapterInfo fields: position holds programId, summary
            // topicCode, author topicReadCode, url lastUpdateTime.
            ChapterInfo info = new ChapterInfo();
            info.setVid(activity.programId);
            info.setLitpic(activity.coverPicUrl);
            info.setTitle(activity.videoTitle);
            info.setZt(activity.topicCode);
            info.setZtRead(activity.topicReadCode);
            info.setLastUpdate(activity.lastUpdateTime);
            // insertCollection reports success as a boolean; the button, flag and server update
            // happen only when it is true.
            if (DatabaseManager.getInstance(activity.getApplicationContext()).insertCollection(info)) {
                Toast toast = Toast.makeText(activity.getApplicationContext(),
                        R.string.collect_success,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,
                        0, 0);
                toast.show();
                activity.mediaController.setCollect(true);
                activity.isCollected = true;
                ServerRequests.postFavoriteToggle(activity, 1, activity.programId);
            } else {
                Toast toast = Toast.makeText(activity.getApplicationContext(),
                        R.string.collect_fail,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,
                        0, 0);
                toast.show();
            }
        }
    }

    /**
     * index must be a valid index into playSources. The chosen index is stored before resolving, so
     * later error reports name this source.
     */
    @Override
    public void onSourceSelected(int index) {
        // Pausing first stops the old source from playing while the new address is resolved.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
        }
        activity.currentSourceIndex = index;
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.gestureGuideImage.setVisibility(View.GONE);
        activity.smallLoadingLayout.setVisibility(View.GONE);
        activity.resolvePlayUrl(activity.playSources.get(index));
    }

    @Override
    public void onBack() {
        activity.exitPlayer();
    }

    @Override
    public void onNext() {
        // This is the same call CompletionListener makes when an episode ends, but without its
        // loading overlay.
        activity.playNextEpisode();
    }

    @Override
    public void onShowAd() {
        // Only adType 1 shows or hides ads here; any other value ignores both calls.
        if (activity.adType == 1) {
            activity.showBaiduAd(true);
        }
    }

    @Override
    public void onHideAd() {
        if (activity.adType == 1) {
            activity.hideAd();
        }
    }
}
