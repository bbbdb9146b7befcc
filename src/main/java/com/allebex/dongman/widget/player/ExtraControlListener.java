package com.allebex.dongman.widget.player;

/**
 * Player actions the controller hands to its host.
 */
public interface ExtraControlListener {
    void onDownload();

    void onEpisodeSelected(int index);

    void onCollect();

    void onSourceSelected(int index);

    void onBack();

    void onNext();

    void onShowAd();

    void onHideAd();
}
