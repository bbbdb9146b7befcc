/*
 * When clicked, starts SettingActivity from the personal screen; the intent is built from the
 * application context and carries no extras.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class PersonalSettingClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalSettingClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
        activity.startActivity(intent);
    }
}
