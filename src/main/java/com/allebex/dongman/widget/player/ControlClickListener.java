/*
 * Routes clicks from the top panel's exit, collect and download buttons to the controller's extra
 * listener as back, collect and download callbacks. While the controller is locked, every click is
 * ignored. Otherwise the matching callback runs if a listener is set, and the controls are then
 * shown again, which restarts their auto-hide timer, even for other ids.
 */
package com.allebex.dongman.widget.player;

import android.view.View;

import com.allebex.dongman.R;

class ControlClickListener implements View.OnClickListener {
    final PlayerMediaController controller;

    ControlClickListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!controller.locked) {
            switch (v.getId()) {
                case R.id.btnPlayerMenuExit:
                    if (controller.extraListener != null) {
                        controller.extraListener.onBack();
                    }
                    break;
                case R.id.btnPlayerCollection:
                    if (controller.extraListener != null) {
                        controller.extraListener.onCollect();
                    }
                    break;
                case R.id.btnPlayerCloudDownload:
                    if (controller.extraListener != null) {
                        controller.extraListener.onDownload();
                    }
                    break;
            }
            controller.show();
        }
    }
}
