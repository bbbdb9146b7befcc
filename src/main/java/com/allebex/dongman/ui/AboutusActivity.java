/*
 * Shows a static about screen. onCreate inflates the layout, finds the back control and two text
 * views, and fills the text from string resources rendered as HTML. Only then does it attach the
 * back click, because bindListeners needs the view that initViews looks up.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.allebex.dongman.R;

public class AboutusActivity extends com.allebex.dongman.BaseActivity {

    private View backView;

    private TextView siteView;
    private TextView copyrightView;

    protected void initViews() {
        this.backView = findViewById(R.id.aboutus_back);
        this.siteView = (TextView) findViewById(R.id.tv_site_about);
        this.copyrightView = (TextView) findViewById(R.id.tv_copyright_about);
    }

    protected void bindListeners() {
        this.backView.setOnClickListener(new AboutusCloseListener(this));
    }

    /**
     * Html.fromHtml lets markup inside the resource strings, such as links or bold text, display
     * styled instead of as raw tags.
     */
    protected void populateText() {
        this.siteView.setText(Html.fromHtml(getResources().getString(
                R.string.aboutSite)));
        this.copyrightView.setText(Html.fromHtml(getResources().getString(
                R.string.aboutCopyrightStatement)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aboutus_activity);
        initViews();
        populateText();
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
