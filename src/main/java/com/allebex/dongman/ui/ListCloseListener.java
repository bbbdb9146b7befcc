/*
 * Closes the list screen by finishing its activity when the attached view is clicked.
 */
package com.allebex.dongman.ui;

import android.view.View;

class ListCloseListener implements View.OnClickListener {
    final ListActivity activity;

    ListCloseListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
