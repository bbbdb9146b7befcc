/*
 * Binds each DownloadManagerActivity download task to a list row that shows its cover, title,
 * progress and state text, all chosen from the task's status code. The progress button gets a
 * DownloadItemClickListener that acts on that status, and the row gets an OpenTaskClickListener.
 * In edit mode a checkbox wired to DownloadManagerCheckListener restores its check from
 * selectedMap. Rows read activity.downloads and selectedMap live, so callers replace or change
 * those and then call notifyDataSetChanged.
 */
package com.allebex.dongman.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Episode;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.ImageDisplay;
import com.allebex.dongman.widget.button.CircularProgressButton;
import com.allebex.dongman.widget.roundedimage.RoundedImageView;

/**
 * Adapter for download manager.
 *
 */
public class DownloadManagerAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    final DownloadManagerActivity activity;

    /**
     * Create a new DownloadManagerAdapter.
     */
    public DownloadManagerAdapter(DownloadManagerActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        //Init selected map
        this.activity.selectedMap.clear();
        for (int i = 0; i < this.activity.downloads.size(); i++) {
            this.activity.selectedMap.put(i, false);
        }

    }

    @Override
    public int getCount() {
        return activity.downloads.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.downloads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverItemHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CoverItemHolder(this);
            convertView = inflater.inflate(R.layout.item_list_downloader, null);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.sItemCheck);
            viewHolder.progressButton = (CircularProgressButton) convertView
                    .findViewById(R.id.sItemDlBtn);
            viewHolder.cover = (RoundedImageView) convertView
                    .findViewById(R.id.sItemIcon);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.sItemTitle);
            viewHolder.sizeView = (TextView) convertView
                    .findViewById(R.id.sItemDlMsg);
            viewHolder.dateView = (TextView) convertView
                    .findViewById(R.id.sItemDlStatus);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows reuse their CoverItemHolder, so each status branch below sets the
            // button's visibility and both texts again.
            viewHolder = (CoverItemHolder) convertView.getTag();
        }
        Episode task = activity.downloads.get(position);
        // Statuses with no branch below, such as 6, leave the row's texts and button as the
        // recycled view had them.
        int status = task.getStatus();
        // Waiting (3): the button is hidden, and the text reads completed current/total plus
        // waiting for download. Progress is a whole percent, so 3 of 8 gives 300 / 8 = 37. The
        // total > 0 check keeps a task with no item count from dividing by zero.
        if (status == 3) {// wait for download
            int current = task.getPos();
            int total = task.getItemCount();
            viewHolder.progressButton
                    .setStatus(1);
            if (total > 0) {
                viewHolder.progressButton
                        .setProgress(current * 100 / total);
            } else {
                viewHolder.progressButton
                        .setProgress(0);
            }
            AppUtils.hideView(viewHolder.progressButton);
            viewHolder.sizeView.setText("已完成：" + current + "/" + total);
            viewHolder.dateView.setText("等待下载");
        } else if (status == 1) {
            // Fetching resources (1): the button shows with its progress, and the state text says
            // that resources are being fetched.
            viewHolder.progressButton
                    .setStatus(0);
            int current = task.getPos();
            int total = task.getItemCount();

            if (total > 0) {
                viewHolder.progressButton
                        .setProgress(current * 100 / total);
            } else {
                viewHolder.progressButton
                        .setProgress(0);
            }
            AppUtils.showView(viewHolder.progressButton);
            viewHolder.sizeView.setText("已完成：" + current
                    + "/" + total);
            viewHolder.dateView.setText("获取资源中...");
        } else if (status == 2) {// downloading
            // Downloading (2): the progress display is the same, the count is labeled as
            // downloading, and there is no state text.
            viewHolder.progressButton
                    .setStatus(0);
            int current = task.getPos();
            int total = task.getItemCount();

            if (total > 0) {
                viewHolder.progressButton
                        .setProgress(current * 100 / total);
            } else {
                viewHolder.progressButton
                        .setProgress(0);
            }
            AppUtils.showView(viewHolder.progressButton);
            viewHolder.sizeView.setText("下载中：" + current
                    + "/" + total);
            viewHolder.dateView.setText("");
        } else if (status == 4 || status == 0) {// paused
            // Paused (4) and 0 are drawn alike: the button is visible with button status 1, as in
            // the waiting branch, and the count is labeled as paused.
            viewHolder.progressButton
                    .setStatus(1);
            int current = task.getPos();
            int total = task.getItemCount();
            if (total > 0) {
                viewHolder.progressButton
                        .setProgress(current * 100 / total);
            } else {
                viewHolder.progressButton
                        .setProgress(0);
            }
            AppUtils.showView(viewHolder.progressButton);
            viewHolder.sizeView.setText("暂停中：" + current
                    + "/" + total);
            viewHolder.dateView.setText("");
        } else if (status == 7) {// cancel
            // Cancelling (7): the button is hidden and the state text says cancelling. The button
            // status is left as the recycled row had it.
            int current = task.getPos();
            int total = task.getItemCount();

            if (total > 0) {
                viewHolder.progressButton
                        .setProgress(current * 100 / total);
            } else {
                viewHolder.progressButton
                        .setProgress(0);
            }
            AppUtils.hideView(viewHolder.progressButton);
            viewHolder.sizeView.setText("已完成：" + current
                    + "/" + total);
            viewHolder.dateView.setText("正在取消");
        } else if (status == 5) {// finish
            // Finished (5) forces 100 percent regardless of pos and item count, while the text
            // still shows the real counts.
            viewHolder.progressButton
                    .setProgress(100);
            AppUtils.showView(viewHolder.progressButton);
            viewHolder.progressButton
                    .setStatus(2);
            viewHolder.sizeView.setText("已完成：" + task.getPos() + "/"
                    + task.getItemCount());
            viewHolder.dateView.setText("");
        } else if (status == 9 || status == 8) {
            // Statuses 8 and 9 are failures: the button is hidden, and the state text is rendered
            // as red HTML saying the download failed.
            int current = task.getPos();
            int total = task.getItemCount();

            if (total > 0) {
                viewHolder.progressButton
                        .setProgress(current * 100 / total);
            } else {
                viewHolder.progressButton
                        .setProgress(0);
            }
            AppUtils.hideView(viewHolder.progressButton);
            viewHolder.sizeView.setText("已完成：" + current + "/" + total);
            viewHolder.dateView.setText(Html
                    .fromHtml("<font color='red'>下载失败</font>"));
        }

        // A fresh listener is made on every bind because it holds the status read here. A later
        // status change only reaches the click once the row is rebound.
        viewHolder.progressButton
                .setOnClickListener(new DownloadItemClickListener(this, status, task));

        // Checkbox
        viewHolder.checkBox.setOnCheckedChangeListener(new DownloadManagerCheckListener(this, position));
        // Checkboxes show only in edit mode. The listener is set before
        // setChecked, so restoring the checkbox can also run DownloadManagerCheckListener for this
        // position.
        if (activity.editMode) {
            AppUtils.showView(viewHolder.checkBox);
            viewHolder.checkBox.setChecked(activity.selectedMap.get(position));
        } else {
            AppUtils.hideView(viewHolder.checkBox);
        }

        // The cover image loads from the task's litpic URL with a CoverImageListener attached.
        ImageDisplay.displayImage(task.getLitpic(), viewHolder.cover,
                new CoverImageListener(this));

        viewHolder.titleView.setText(task.getTitle());
        // A click anywhere else on the row opens the task through OpenTaskClickListener.
        convertView.setOnClickListener(new OpenTaskClickListener(this, task));

        return convertView;
    }

}
