/*
 * Parses the home feed JSON into activity.banners and activity.recommendList and reports the
 * outcome to the activity's handler as a message code. Code 1 means both lists were filled, 2
 * means an HTTP failure or a status other than 200 or 206, and 3 means parsing threw. Both lists
 * are cleared and refilled in place. onFinish is overridden to do nothing.
 */
package com.allebex.dongman.ui;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.allebex.dongman.model.MediaInfo;
import com.allebex.dongman.model.SearchResult;

class HomeDataResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    final HomeActivity activity;

    HomeDataResponseHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(int statusCode, Header[] header, String responseBody, Throwable error) {
        super.onFailure(statusCode, header, responseBody, error);
        // 获取数据失败
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onFailure(int statusCode, Header[] header, Throwable e, JSONObject errorResponse) {
        super.onFailure(statusCode, header, e, errorResponse);
        // 获取数据失败
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject responseObject) {
        super.onSuccess(statusCode, headers, responseObject);

        try {
            if (statusCode == 200 || statusCode == 206) { // 获取数据成功
                // The update time is stamped before parsing, so even a parse failure counts as an
                // update for the pull-to-refresh label.
                activity.lastUpdateTime = System.currentTimeMillis();
                // 1、 清空banner列表缓存
                activity.banners.clear();
                JSONArray bannerJSONArray = responseObject.getJSONArray("huandeng");
                JSONObject bannerJSONObject = null;
                for (int i = 0; i < bannerJSONArray.length(); i++) {
                    bannerJSONObject = bannerJSONArray.getJSONObject(i);
                    SearchResult result = new SearchResult();
                    result.setPosition(bannerJSONObject.getInt("id"));
                    result.setTitle(bannerJSONObject.getString("title"));
                    result.setCover(bannerJSONObject.getString("picurl"));
                    // ctype goes into url and content into summary; HomeBannerClickListener later
                    // switches on url and uses summary as an id, list content or web address.
                    result.setUrl(bannerJSONObject.getString("ctype"));
                    result.setSummary(bannerJSONObject.getString("content"));
                    result.setCount(bannerJSONObject.getInt("paixu"));
                    activity.banners.add(result);
                }

                // 2、清空推荐列表缓存
                activity.recommendList.clear();
                JSONArray recommendJSONArray = responseObject.getJSONArray("commend");
                JSONObject recommendJSONObject = null;
                for (int i = 0; i < recommendJSONArray.length(); i++) {
                    recommendJSONObject = recommendJSONArray.getJSONObject(i);
                    MediaInfo recommendMH = new MediaInfo();

                    // Recommend fields are stored under the MediaInfo setters as they stand.
                    // HomeGridAdapter loads litpic (description) as the cover image.
                    // HomeItemClickListener opens k3appurl (cover) in a web view when it is
                    // non-empty, and otherwise opens the detail page for ID (count).
                    recommendMH.setCount(recommendJSONObject.getInt("ID"));
                    recommendMH.setTitle(recommendJSONObject.getString("title"));
                    recommendMH.setPosterUrl(recommendJSONObject.getString("shorttitle"));
                    recommendMH.setAuthor(recommendJSONObject.getString("writer"));
                    recommendMH.setDescription(recommendJSONObject.getString("litpic"));
                    recommendMH.setStatus(recommendJSONObject.getString("litpic2"));
                    recommendMH.setUpdateTime(recommendJSONObject.getString("pubdate"));
                    recommendMH.setRating(recommendJSONObject.getInt("click"));
                    recommendMH.setCover(recommendJSONObject.getString("k3appurl"));
                    recommendMH.setCategory(recommendJSONObject.getString("zt"));
                    recommendMH.setUrl(recommendJSONObject.getString("newjititle"));
                    // Width and height are optional; when a key is absent its setter is not
                    // called, and the grid only resizes the image when page is non-zero.
                    if (recommendJSONObject.has("litpic_width")) {
                        recommendMH.setPage(recommendJSONObject.getInt("litpic_width"));
                    }
                    if (recommendJSONObject.has("litpic_height")) {
                        recommendMH.setPageSize(recommendJSONObject.getInt("litpic_height"));
                    }
                    String tags = recommendJSONObject.getString("tags");
                    // Tags are split on single spaces, so "a b" gives two tags, and a double space
                    // gives an empty tag between them.
                    recommendMH.setImages(tags.split(" "));
                    activity.recommendList.add(recommendMH);
                }

                // 获取数据成功
                activity.handler.sendEmptyMessage(1);
            }
            else {
                // 获取数据失败
                activity.handler.sendEmptyMessage(2);
            }

        } catch (Exception e) {
            // 解析数据失败
            activity.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }

}
