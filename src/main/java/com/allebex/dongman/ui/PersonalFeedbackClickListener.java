/*
 * When clicked, starts FeedbackActivity from the personal screen; the intent is built from the
 * application context and carries no extras.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

class PersonalFeedbackClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalFeedbackClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), FeedbackActivity.class);
        activity.startActivity(intent);
    }
}
