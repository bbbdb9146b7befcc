/*
 * Declares the callbacks a download reports through: per-item start, progress, speed, status,
 * error, failure and completion, plus queue changes.
 */
package com.allebex.dongman.download;

import com.allebex.dongman.model.AnimeItem;

public interface DownloadListener {
    void onProgress();

    void onSpeedChanged(int sort);

    void onStatusChanged(int status);

    void onError(AnimeItem item, boolean canRetry);

    void onFailed(AnimeItem item);

    void onQueueChanged();

    void onQueueFinished(boolean next);

    void onStart(AnimeItem item);

    void onComplete(AnimeItem item);
}
