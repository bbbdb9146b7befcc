/*
 * When clicked, starts WatchRecordsActivity from the personal screen; the intent is built from the
 * application context and carries no extras.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class PersonalWatchRecordsClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalWatchRecordsClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), WatchRecordsActivity.class);
        activity.startActivity(intent);
    }
}
