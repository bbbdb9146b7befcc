/*
 * Clears the feedback text and resets the counter to maxLength/maxLength, e.g. "200/200", which is
 * the same text the watcher shows for empty input.
 */
package com.allebex.dongman.ui;

import android.view.View;

class FeedbackClearListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackClearListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.feedbackMsg.setText("");
        activity.textLimitView.setText(activity.maxLength + "/" + activity.maxLength);
    }
}
