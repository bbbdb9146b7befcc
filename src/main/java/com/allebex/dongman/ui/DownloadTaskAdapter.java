/*
 * Feeds the list of downloads still in progress from activity.downloadingTasks and listens to that
 * list's scrolling. The constructor resets taskMap to one false entry per task and registers the
 * adapter as taskListView's scroll listener. getView takes the downloaded byte count from
 * DownloadCache.states by getSort(), falling back to getRanges(). It then branches on the item
 * status to set the button, status, size and speed texts. Checkbox state comes from taskMap in
 * editMode.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.download.DownloadCache;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.StorageUtils;
import com.allebex.dongman.widget.button.CircularProgressButton;

/**
 * Lists unfinished downloads and tracks whether the list is scrolling; row positions are keys in
 * taskMap.
 */
public class DownloadTaskAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    final DownloadTaskActivity activity;

    private LayoutInflater inflater;
    /**
     * Written only by onScrollStateChanged and read through isScrolling.
     */
    private boolean scrolling = false;

    public DownloadTaskAdapter(DownloadTaskActivity activity, Context ctx) {
        this.activity = activity;

        this.inflater = LayoutInflater.from(ctx);
        this.activity.taskMap.clear();

        for (int i = 0; i < this.activity.downloadingTasks.size(); i++) {
            this.activity.taskMap.put(i, false);
        }

        // Registering here requires taskListView to exist before the adapter is constructed.
        this.activity.taskListView.setOnScrollListener(this);
    }

    public boolean isScrolling() {
        return this.scrolling;
    }

    @Override
    public int getCount() {
        return this.activity.downloadingTasks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.downloadingTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UnfinishedItemHolder holder;

        if (convertView == null) {
            holder = new UnfinishedItemHolder(this);
            convertView = this.inflater.inflate(R.layout.item_dl_no_complete, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.sItemCheck);
            holder.downloadButton = (CircularProgressButton) convertView.findViewById(R.id.sItemDlBtn);
            holder.titleView = (TextView) convertView.findViewById(R.id.sItemTitle);
            holder.statusView = (TextView) convertView.findViewById(R.id.sItemStatus);
            holder.sizeView = (TextView) convertView.findViewById(R.id.sItemDlSize);
            holder.progressView = (TextView) convertView.findViewById(R.id.sItemSpeed);
            convertView.setTag(holder);
        } else {
            holder = (UnfinishedItemHolder) convertView.getTag();
        }

        AnimeItem anime = (AnimeItem) this.activity.downloadingTasks.get(position);
        long downloadedSize;

        // The live count in DownloadCache wins over the stored getRanges() value whenever the
        // cache has an entry for this sort key.
        if (DownloadCache.states.containsKey(anime.getSort())) {
            downloadedSize = DownloadCache.states.get(anime.getSort());
        } else {
            downloadedSize = anime.getRanges();
        }

        long totalSize = anime.getSize();
        // A nonzero getUnknownSizes() makes the percentage use episode counts even when a byte
        // total exists.
        int rate = anime.getUnknownSizes();
        holder.titleView.setText(anime.getName());
        // getStatus() picks the row state: 3 queued, 1 fetching the resource, 2 downloading, 4 or 0
        // paused, 8 failed; any other value leaves a recycled row's previous texts in place.
        int type = anime.getStatus();

        if (type == 3) {
            AppUtils.hideView(holder.downloadButton);
            holder.statusView.setText("[排队中]");
            holder.sizeView.setText("已下载：" + StorageUtils.formatSize(downloadedSize));
            holder.progressView.setText("");
        }

        if (type == 1) {
            AppUtils.hideView(holder.downloadButton);
            holder.statusView.setText("[资源获取中...]");
            holder.sizeView.setText("已下载：" + StorageUtils.formatSize(downloadedSize));
            holder.progressView.setText("");
        }

        if (type == 2) {
            AppUtils.showView(holder.downloadButton);
            // Downloading rows get button status 0, while paused rows below get status 1.
            holder.downloadButton.setStatus(0);
            int percent;

            if (rate == 0) {
                if (totalSize > 0L) {
                    // The multiplication runs in long before dividing, so large sizes don't
                    // overflow: 300 of 1200 bytes gives 30000 / 1200 = 25.
                    percent = (int) (downloadedSize * 100L / totalSize);
                    holder.downloadButton.setProgress(percent);
                    holder.sizeView.setText(StorageUtils.formatSize(downloadedSize) + "/" + StorageUtils.formatSize(totalSize));
                } else {
                    // Without a byte total, percent is getPos() out of getItemCount(): 3 of 12
                    // gives 25; zero episodes gives 0 instead of dividing by zero.
                    percent = anime.getItemCount() > 0 ? anime.getPos() * 100 / anime.getItemCount() : 0;
                    holder.downloadButton.setProgress(percent);
                    holder.sizeView.setText("已下载：" + StorageUtils.formatSize(downloadedSize));
                }
            } else {
                // Same episode ratio as above: 6 of 8 gives 75.
                percent = anime.getItemCount() > 0 ? anime.getPos() * 100 / anime.getItemCount() : 0;
                holder.downloadButton.setProgress(percent);
                holder.sizeView.setText("已下载：" + StorageUtils.formatSize(downloadedSize));
            }

            holder.statusView.setText("[下载中]");
            // The speed text comes from DownloadCache.speedTexts for this item's getSort().
            holder.progressView.setText(DownloadCache.speedTexts.get(anime.getSort()));
        }

        // The paused case fills progress exactly like the downloading case but clears the speed
        // text.
        if (type == 4 || type == 0) {
            AppUtils.showView(holder.downloadButton);
            holder.downloadButton.setStatus(1);
            int percent;

            if (rate == 0) {
                if (totalSize > 0L) {
                    percent = (int) (downloadedSize * 100L / totalSize);
                    holder.downloadButton.setProgress(percent);
                    holder.sizeView.setText(StorageUtils.formatSize(downloadedSize) + "/" + StorageUtils.formatSize(totalSize));
                } else {
                    percent = anime.getItemCount() > 0 ? anime.getPos() * 100 / anime.getItemCount() : 0;
                    holder.downloadButton.setProgress(percent);
                    holder.sizeView.setText("已下载：" + StorageUtils.formatSize(downloadedSize));
                }
            } else {
                percent = anime.getItemCount() > 0 ? anime.getPos() * 100 / anime.getItemCount() : 0;
                holder.downloadButton.setProgress(percent);
                holder.sizeView.setText("已下载：" + StorageUtils.formatSize(downloadedSize));
            }

            holder.statusView.setText("[暂停中]");
            holder.progressView.setText("");
        }

        if (type == 8) {
            AppUtils.hideView(holder.downloadButton);
            // fromHtml renders the failure word in red inside the brackets.
            holder.statusView.setText(Html.fromHtml("[<font color='red'>下载失败</font>]"));
            holder.sizeView.setText("");
            holder.progressView.setText("");
        }

        // Replacing the listener before setChecked keeps a recycled row's programmatic check from
        // writing into its old position.
        holder.checkBox.setOnCheckedChangeListener(new UnfinishedCheckListener(this, position));

        if (this.activity.editMode) {
            AppUtils.showView(holder.checkBox);
            // Needs a taskMap entry for this position, which the constructor and the selection
            // listeners provide for each index.
            holder.checkBox.setChecked(this.activity.taskMap.get(position));
        } else {
            AppUtils.hideView(holder.checkBox);
        }

        // PauseResumeClickListener disables the button on a tap, so each bind turns it back on;
        // otherwise a recycled row would keep a dead button.
        holder.downloadButton.setEnabled(true);
        holder.downloadButton.setOnClickListener(new PauseResumeClickListener(this, holder, anime));
        convertView.setOnClickListener(new UnfinishedItemClickListener(this, holder, position));
        convertView.setId(position);
        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both count as scrolling; only the idle state clears the
        // flag.
        if (scrollState == SCROLL_STATE_IDLE) {
            this.scrolling = false;
        } else {
            this.scrolling = true;
        }
    }
}
