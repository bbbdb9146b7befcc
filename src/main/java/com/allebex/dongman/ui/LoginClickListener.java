/*
 * Click listener for the login screen; its onClick takes no action.
 */
package com.allebex.dongman.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing.
    }
}
