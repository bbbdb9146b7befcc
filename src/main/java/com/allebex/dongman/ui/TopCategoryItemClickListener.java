/*
 * Opens CategoryListActivity for the tapped top-grid category, passing its icon value as the extra
 * "key" and its name as the extra "title".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.dongman.model.Category;

class TopCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryActivity activity;

    TopCategoryItemClickListener(CategoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Intent intent = new Intent(activity, CategoryListActivity.class);
        // The position indexes topItems directly, so the top grid must be backed by that list in
        // the same order. The icon holds the response's key field.
        intent.putExtra("key",
                ((Category) activity.topItems.get(position)).getIcon());
        intent.putExtra("title",
                ((Category) activity.topItems.get(position)).getName());
        activity.startActivity(intent);
    }
}
