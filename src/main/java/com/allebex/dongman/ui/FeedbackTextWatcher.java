/*
 * Updates the feedback counter, its colour and the submit button on each text change. It also
 * records in overLimit whether the trimmed text is longer than maxLength, which the submit
 * listener checks.
 */
package com.allebex.dongman.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.allebex.dongman.R;

class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is counted after trimming, so text made only of spaces counts as 0 and keeps
        // submit disabled.
        int len = s.toString().trim().length();
        if (len == 0) {
            activity.overLimit = false;
            activity.textLimitView.setText(activity.maxLength + "/" + activity.maxLength);
            activity.textLimitView.setTextColor(activity.getResources().getColor(R.color.text_color_grey));
            activity.submitButton.setEnabled(false);
        } else {
            if (len <= activity.maxLength) {
                activity.overLimit = false;
                // Within the limit the counter shows what is left, e.g. 150 chars with maxLength
                // 200 gives "50/200"; exactly 200 gives "0/200" and still enables submit.
                activity.textLimitView.setText((activity.maxLength - len) + "/" + activity.maxLength);
                activity.textLimitView.setTextColor(activity.getResources().getColor(R.color.text_color_grey));
                activity.submitButton.setEnabled(true);
            } else {
                // Over the limit the remaining count goes negative, e.g. 205 chars gives "-5/200",
                // and the counter turns red until the text is back within the limit.
                activity.overLimit = true;
                activity.textLimitView.setText((activity.maxLength - len) + "/" + activity.maxLength);
                activity.textLimitView.setTextColor(activity.getResources().getColor(R.color.text_color_red));
                activity.submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Only onTextChanged does any work; the before and after callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
