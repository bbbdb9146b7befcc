/*
 * Turns the schedule response into UpdateScheduleActivity's weekList and reports back through the
 * activity's handler. The response is an array of per-day arrays, and each object in them becomes
 * a Collection tagged with its day position and a label string for that position. The handler
 * receives message 1 after a successful rebuild, 2 after a request failure and 3 after a parse
 * error.
 */
package com.allebex.dongman.ui;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.allebex.dongman.model.Collection;

class ScheduleResponseHandler extends JsonHttpResponseHandler {
    final UpdateScheduleActivity activity;

    ScheduleResponseHandler(UpdateScheduleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        try {
            List previousList = new ArrayList();
            List nextList = new ArrayList();
            // position is the index of the day array in the response. It chooses the label and
            // also becomes the day index that ScheduleAdapter uses as the header id.
            for (int position = 0; position < response.length(); position++) {
                JSONArray values = response.getJSONArray(position);
                for (int j = 0; j < values.length(); j++) {
                    JSONObject object = values.getJSONObject(j);
                    Collection collection = new Collection();
                    collection.setId(object.getInt("ID"));
                    collection.setTypeId(object.getInt("typeid"));
                    collection.setTitle(object.getString("title"));
                    collection.setArcTitle(object.getString("arc_title"));
                    collection.setLitpic(object.getString("litpic"));
                    // Labels are set for positions 0 through 6 only; items from any later day
                    // array get no description here.
                    if (position == 0) {
                        collection.setDescription("\u661f\u671f\u65e5");
                    } else if (position == 1) {
                        collection.setDescription("\u661f\u671f\u4e00");
                    } else if (position == 2) {
                        collection.setDescription("\u661f\u671f\u4e8c");
                    } else if (position == 3) {
                        collection.setDescription("\u661f\u671f\u4e09");
                    } else if (position == 4) {
                        collection.setDescription("\u661f\u671f\u56db");
                    } else if (position == 5) {
                        collection.setDescription("\u661f\u671f\u4e94");
                    } else if (position == 6) {
                        collection.setDescription("\u661f\u671f\u516d");
                    }
                    collection.setDayIndex(position);
                    // Days from today onward are listed first, earlier days after them
                    if (activity.todayIndex <= position) {
                        nextList.add(collection);
                    } else {
                        previousList.add(collection);
                    }
                }
            }
            // Worked example: with todayIndex 3, days 3 to 6 come first and days 0 to 2 follow, so
            // the list reads 3,4,5,6,0,1,2. weekList is replaced only after all parsing succeeds,
            // so a parse error leaves the old list in place.
            activity.weekList.clear();
            activity.weekList.addAll(nextList);
            activity.weekList.addAll(previousList);
            activity.handler.sendEmptyMessage(1);
        } catch (Exception exception) {
            activity.handler.sendEmptyMessage(3);
            exception.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }
}
