/*
 * Starts SearchActivity from CategoryActivity when the view is clicked, with an Intent that
 * carries no extras.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    SearchClickListener(CategoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

}
