/*
 * Shows the login layout and runs three setup hooks on each resume, all of which have empty
 * bodies.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;

import com.allebex.dongman.R;

public class AccountInfoActivity extends com.allebex.dongman.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume rather than once in onCreate.
        initViews();
        populateText();
        bindListeners();
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    protected void populateText() {
    }
}
