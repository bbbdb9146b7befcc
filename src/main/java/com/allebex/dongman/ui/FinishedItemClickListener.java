/*
 * Handles taps on a finished row. In edit mode the tap toggles the row's checkbox and repeats the
 * selection count. Otherwise it opens PlayerActivity on a playlist of one Comment built from the
 * item: its position from getSort(), avatar from getPlaykey() and name from getName(). The title
 * and episodeId come from the activity.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.R;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class FinishedItemClickListener implements View.OnClickListener {

    final DownloadFinishedAdapter adapter;
    private final FinishedItemHolder holder;
    private final int position;
    private final AnimeItem anime;

    FinishedItemClickListener(DownloadFinishedAdapter adapter, FinishedItemHolder holder, int position, AnimeItem anime) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.anime = anime;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.activity.editMode) {
            // setChecked with a changed value fires the FinishedCheckListener set in getView,
            // which already writes the map and count; the steps below repeat that with the same
            // result.
            this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
            this.adapter.activity.selectedMap.put(this.position, this.holder.checkBox.isChecked());
            this.adapter.activity.selectedCount = 0;

            for (int i = 0; i < this.adapter.activity.selectedMap.size(); i++) {
                if (this.adapter.activity.selectedMap.get(i)) {
                    this.adapter.activity.selectedCount += 1;
                }
            }

            // Three finished tasks with three checked sets allSelected; with two checked nothing
            // changes here.
            if (this.adapter.activity.selectedCount == this.adapter.activity.finishedTasks.size()) {
                this.adapter.activity.allSelected = true;
                this.adapter.activity.allSelectButton.setText(R.string.cancel);
            }

            this.adapter.activity.updateDeleteLabel(this.adapter.activity.selectedCount);
        } else {
            Intent intent = new Intent(this.adapter.activity, PlayerActivity.class);

            intent.putExtra("title", this.adapter.activity.title);
            // Index 0 selects the only entry of the playlist built below.
            intent.putExtra("index", 0);
            intent.putExtra("pid", this.adapter.activity.episodeId);

            List playList = new ArrayList();
            Comment comment = new Comment();
            comment.setPosition(this.anime.getSort());
            comment.setAvatar(this.anime.getPlaykey());
            comment.setName(this.anime.getName());
            playList.add(comment);

            // The list goes as a Serializable extra, so each Comment in it has to be serializable
            // when the intent is parcelled.
            intent.putExtra("playList", (Serializable) playList);
            // The m3u8File extra is read from getPath() of the stored item.
            intent.putExtra("m3u8File", this.anime.getPath());

            this.adapter.activity.startActivity(intent);
        }
    }
}
