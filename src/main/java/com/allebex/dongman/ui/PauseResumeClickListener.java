/*
 * Handles the row's progress button. When a network is available, it disables the button, shows a
 * pending status text and starts DownloadService with the item and a pause or resume flag. Without
 * a network it only shows a toast and sends nothing. The button stays disabled until
 * DownloadTaskAdapter rebinds the row.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.R;
import com.allebex.dongman.download.DownloadService;
import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.util.AppUtils;

class PauseResumeClickListener implements View.OnClickListener {

    final DownloadTaskAdapter adapter;
    private final UnfinishedItemHolder holder;
    private final AnimeItem item;

    PauseResumeClickListener(DownloadTaskAdapter adapter, UnfinishedItemHolder holder, AnimeItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(this.adapter.activity.getApplicationContext())) {
            // Disabling here stops further taps from sending more intents until getView re-enables
            // the button.
            this.holder.downloadButton.setEnabled(false);
            Intent intent = new Intent();
            intent.setClass(this.adapter.activity.getApplicationContext(), DownloadService.class);

            // Status 2 pauses; 3, 4 and 0 resume. Any other status still starts the service, with no
            // flag extra.
            if (this.item.getStatus() == 2) {
                this.holder.statusView.setText("[正在暂停...]");
                intent.putExtra("flag", "flagPause");
            } else if (this.item.getStatus() == 3 || this.item.getStatus() == 4 || this.item.getStatus() == 0) {
                this.holder.statusView.setText("[正在开始...]");
                intent.putExtra("flag", "flagResume");
            }

            // The item goes to the service whole, whatever the flag, so the service sees its
            // current status and sort key.
            intent.putExtra("downloadTask", this.item);
            this.adapter.activity.startService(intent);
        } else {
            AppUtils.showToast(this.adapter.activity.getApplicationContext(), R.string.network_noconnect);
        }

    }
}
