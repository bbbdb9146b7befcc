package com.allebex.dongman.widget.player;

import com.allebex.dongman.widget.OnSourceClickListener;

/**
 * Closes the source panel and asks the host to play the chosen source.
 */
class SourceItemClickListener implements OnSourceClickListener {
    final PlayerMediaController controller;

    SourceItemClickListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onSourceClick(int position) {
        // The index is recorded before the panel hides, even when no host is set.
        controller.sourceIndex = position;
        controller.hideSourcePanel();
        if (controller.extraListener != null) {
            controller.extraListener.onSourceSelected(position);
        }
    }
}
