/*
 * Closes the CategoryActivity it was built with by calling finish on it when the view is clicked.
 */
package com.allebex.dongman.ui;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategoryBackClickListener(CategoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }

}
