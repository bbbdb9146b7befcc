/*
 * When clicked on the personal screen, starts CollectActivity with the integer extra "from" set to
 * 1. The intent is built from the application context and started through the activity.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class PersonalCollectClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalCollectClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), CollectActivity.class);
        intent.putExtra("from", 1);
        activity.startActivity(intent);
    }
}
