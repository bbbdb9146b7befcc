/*
 * Parses the category array and posts a result code to CategoryActivity's handler: 1 after a full
 * parse, 2 on a network or server failure, 3 when parsing throws. The two item lists are cleared
 * and refilled in place, so the handler and grid adapters that share them see the new entries.
 */
package com.allebex.dongman.ui;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.allebex.dongman.model.Category;

class CategoryResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final CategoryActivity activity;

    CategoryResponseHandler(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONArray errorResponse) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response,
            Throwable throwable) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        try {
            // The lists are cleared before parsing starts. If parsing fails partway, they keep
            // only the entries read before the failure, and code 3 follows.
            activity.topItems.clear();
            activity.bottomItems.clear();
            Category category;
            // Example: a six-entry array puts indexes 0 to 3 into topItems and 4 and 5 into
            // bottomItems. An empty array leaves both lists empty and still posts 1.
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonData = response.getJSONObject(i);
                category = new Category();

                // Each entry needs the string fields title, pic and key, which map to name, code
                // and icon. A missing field makes getString throw, which ends in code 3.
                category.setName(jsonData.getString("title"));
                category.setCode(jsonData.getString("pic"));
                category.setIcon(jsonData.getString("key"));

                // the first four categories go to the top grid
                if (i < 4) {
                    activity.topItems.add(category);
                } else {
                    activity.bottomItems.add(category);
                }
            }

            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {

    }

}
