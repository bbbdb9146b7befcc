/*
 * Checks the feedback before sending: an over-limit text or an empty field only shows a toast, and
 * any other text is passed to submitFeedback.
 */
package com.allebex.dongman.ui;

import android.view.View;

import com.allebex.dongman.util.AppUtils;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // overLimit is the flag FeedbackTextWatcher sets as the user types, so the length is not
        // counted again here.
        if (activity.overLimit) {
            AppUtils.showToast(activity, "字数不能超过" + activity.maxLength + "字");
        } else {
            String input = activity.feedbackMsg.getText().toString();
            if (input.length() == 0) {
                AppUtils.showToast(activity, "请填写反馈信息");
                return;
            }
            activity.submitFeedback(input);
        }
    }
}
