/*
 * Retry hook for the category screen's loadable container: onRetry loads the categories again
 * through CategoryActivity.loadCategories.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.widget.OnLoadableClickListener;

class CategoryLoadListener implements OnLoadableClickListener {
    final CategoryActivity activity;

    CategoryLoadListener(CategoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadCategories();

    }

}
