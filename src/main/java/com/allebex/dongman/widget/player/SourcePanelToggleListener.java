/*
 * Toggles the source panel on each click, using the controller's sourcePanelShown flag to choose
 * between showSourcePanel and hideSourcePanel.
 */
package com.allebex.dongman.widget.player;

import android.view.View;

class SourcePanelToggleListener implements View.OnClickListener {
    final PlayerMediaController controller;

    SourcePanelToggleListener(PlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.sourcePanelShown) {
            controller.hideSourcePanel();
        } else {
            controller.showSourcePanel();
        }
    }
}
