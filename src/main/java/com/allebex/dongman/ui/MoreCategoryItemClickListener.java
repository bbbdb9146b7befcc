/*
 * Opens CategoryListActivity for the tapped bottom-grid category, passing its icon value as the
 * extra "key" and its name as the extra "title".
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.dongman.model.Category;

class MoreCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryActivity activity;

    MoreCategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Intent intent = new Intent(activity, CategoryListActivity.class);
        // The position indexes bottomItems directly, so the bottom grid must be backed by that
        // list in the same order. The icon holds the response's key field.
        intent.putExtra("key",
                ((Category) activity.bottomItems.get(position)).getIcon());
        intent.putExtra("title",
                ((Category) activity.bottomItems.get(position)).getName());
        activity.startActivity(intent);
    }
}
