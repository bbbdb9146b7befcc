/*
 * Turns the result codes that CategoryResponseHandler posts into screen updates for
 * CategoryActivity. Code 1 builds the two grid adapters over the freshly filled lists and attaches
 * them. Codes 2 and 3 switch the container to its error page.
 */
package com.allebex.dongman.ui;

import android.os.Handler;
import android.os.Message;

class CategoryHandler extends Handler {
    final CategoryActivity activity;

    CategoryHandler(CategoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.loadableContainer.showProgressView();
                // Mode 0 gives the top grid two wide covers per row, and mode 1 gives the bottom
                // grid three square ones. Each success builds new adapters, so a retry replaces
                // the earlier ones.
                activity.topAdapter = new CategoryGridAdapter(activity,
                        activity.getApplicationContext(), activity.topItems, 0);
                activity.topGridView.setAdapter(activity.topAdapter);
                activity.topAdapter.notifyDataSetChanged();
                activity.bottomAdapter = new CategoryGridAdapter(activity,
                        activity.getApplicationContext(), activity.bottomItems,
                        1);
                activity.bottomGridView.setAdapter(activity.bottomAdapter);

                break;
            case 2:// network/server error
            case 3:// parse json error
                // Network and parse failures show the same error page, from which onRetry
                // retries.
                activity.loadableContainer.showErrorView();
                break;

            default:
                break;
        }

    }

}
