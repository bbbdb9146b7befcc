/*
 * Shows the category screen. onCreate reads the from extra, finds the views, shows or hides the
 * back control, and requests the category list over HTTP. CategoryResponseHandler and
 * CategoryHandler receive this activity and work on its package-visible grids, adapters and item
 * lists. Without network, the container switches to its offline view, and loadCategories stays
 * callable from those helpers.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.widget.ItemGridView;
import com.allebex.dongman.widget.LoadableContainer;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends com.allebex.dongman.BaseActivity {
    private ImageButton searchButton;
    private View backView;
    LoadableContainer loadableContainer;
    ItemGridView topGridView;
    ItemGridView bottomGridView;
    CategoryGridAdapter topAdapter;
    CategoryGridAdapter bottomAdapter;
    private int from;

    private final String PAGENAME = "CaohuManhuaCategory";

    List topItems = new ArrayList<>();
    List bottomItems = new ArrayList<>();
    Handler handler = new CategoryHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_activity);
        // When the extra is absent the default is 0, which hides the back control; any other value
        // shows it.
        this.from = this.getIntent().getIntExtra("from", 0);
        initViews();
        // This step also starts loading, so it must follow initViews, which finds the container it
        // uses.
        applyVisibility();
        bindListeners();
    }

    protected void applyVisibility() {
        if (this.from == 0) {
            AppUtils.hideView(this.backView);
        } else {
            AppUtils.showView(this.backView);
        }
        loadCategories();
    }

    final void loadCategories() {
        // The content view is shown first; the offline branch replaces it when there is no
        // connection.
        this.loadableContainer.showContentView();
        if (AppUtils.isNetworkAvailable(this)) {
            String url = "http://dmdata.cartoonsite.example/mobileapp/cate.php";
            // The request is asynchronous; results arrive through the response handler, not as a
            // return value.
            HttpManager.getInstance().get(url, new CategoryResponseHandler(this));
        } else {
            this.loadableContainer.showOfflineView();
        }

    }

    protected void initViews() {
        this.backView = findViewById(R.id.category_back);
        this.searchButton = (ImageButton) findViewById(R.id.topbar_category_search);
        this.loadableContainer = (LoadableContainer) findViewById(R.id.categoryLoadableContainer);
        this.topGridView = (ItemGridView) findViewById(R.id.categoryGridViewTop);
        this.bottomGridView = (ItemGridView) findViewById(R.id.categoryGridViewBottom);
    }

    protected void bindListeners() {
        this.backView.setOnClickListener(new CategoryBackClickListener(this));
        this.topGridView.setOnItemClickListener(new TopCategoryItemClickListener(this));
        this.searchButton.setOnClickListener(new SearchClickListener(this));
        this.bottomGridView.setOnItemClickListener(new MoreCategoryItemClickListener(this));
        this.loadableContainer.setOnLoadableClickListener(new CategoryLoadListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause, which passes the same PAGENAME and activity to the other method of
        // each pair; keep both sides matched.
        com.e.a.b.a(PAGENAME);
        com.e.a.b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.e.a.b.b(PAGENAME);
        com.e.a.b.a(this);
    }

}
