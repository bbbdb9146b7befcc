/*
 * Routes a banner tap by the banner's url field, which holds the ctype read by
 * HomeDataResponseHandler, and uses its summary as the payload.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;

import com.allebex.dongman.model.SearchResult;
import com.allebex.dongman.widget.banner.BannerClickListener;

class HomeBannerClickListener implements BannerClickListener {

    final HomeActivity activity;

    HomeBannerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(View view, int position) {
        SearchResult searchResult = activity.banners.get(position);
        Intent intent = new Intent();
        if (searchResult.getUrl().equals("soft")) {
            intent.setClass(activity, DetailActivity.class);
            // "soft" expects a numeric summary; Integer.parseInt throws NumberFormatException on
            // anything else.
            intent.putExtra("id", Integer.parseInt(searchResult.getSummary()));
        } else if (searchResult.getUrl().equals("list")) {
            // For "list", the summary is passed on as the list content.
            intent.setClass(activity, ListActivity.class);
            intent.putExtra("title", searchResult.getTitle());
            intent.putExtra("content", searchResult.getSummary());
        } else {
            // Any other ctype opens the web view, with the summary used as the page url.
            intent.setClass(activity, WebViewActivity.class);
            intent.putExtra("title", searchResult.getTitle());
            intent.putExtra("url", searchResult.getSummary());
        }
        activity.startActivity(intent);
    }
}
