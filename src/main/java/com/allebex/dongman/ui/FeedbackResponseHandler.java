/*
 * Turns the feedback submit response into a toast, reporting success only when the body reads
 * "ok", ignoring case.
 */
package com.allebex.dongman.ui;

import org.apache.http.Header;

import com.allebex.dongman.util.AppUtils;

class FeedbackResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    final FeedbackActivity activity;

    FeedbackResponseHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset; any other text, such as "error",
        // counts as a failure.
        String result = new String(responseBody);
        if (result.equalsIgnoreCase("ok")) {
            AppUtils.showToast(activity, "提交成功");
        } else {
            AppUtils.showToast(activity, "提交失败，请重试!");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        AppUtils.showToast(activity, "提交失败，请重试!");
    }
}
