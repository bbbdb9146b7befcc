/*
 * Shows the favourites screen. Views are looked up, content refreshed and listeners bound on every
 * onResume rather than in onCreate, so returning to the screen reloads favourites from the
 * database. refreshContent shows the list with a progress view, or the error view when there are
 * none. It then either reuses the update map and flag already found by TimeService or requests the
 * newest episode data itself. CollectHandler and CollectJsonHandler hold this activity and work on
 * its package-visible selection map, count and edit-mode fields.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.dongman.R;
import com.allebex.dongman.model.ChapterInfo;
import com.allebex.dongman.model.Setting;
import com.allebex.dongman.service.TimeService;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.widget.LoadableContainer;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CollectActivity extends com.allebex.dongman.BaseActivity {

    private final String PAGENAME = "CaohuManhuaCollect";

    CollectAdapter adapter;

    private View backView;
    private TextView editView;
    LoadableContainer loadableContainer;
    private ListView listView;
    private String deleteLabel;
    RelativeLayout bottomBar;
    Button selectAllButton;
    private Button deleteButton;

    String labelTemplate;
    String updateText;

    List<ChapterInfo> items = new ArrayList<>();
    boolean inEditMode = false;
    boolean allSelected = false;

    /**
     * formatter writes into formatBuilder; both are created once in onCreate with the default
     * locale and reused.
     */
    Formatter formatter;
    StringBuilder formatBuilder;
    int selectedCount = 0;
    Map<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * Keyed by favourite id, with each value recording the newest title and whether it changed.
     */
    public Map<Integer, Setting> collectMap = new HashMap<>();
    public boolean hasUpdate = false;

    private int from;

    Handler handler = new CollectHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_collect_activity);
        // When the extra is absent the default is 0, which later hides the back control in
        // refreshContent.
        this.from = this.getIntent().getIntExtra("from", 0);
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
    }

    protected void initViews() {
        this.backView = findViewById(R.id.collect_back);
        this.editView = (TextView) findViewById(R.id.topbar_collect_edit);
        this.loadableContainer = (LoadableContainer) findViewById(R.id.collectLoadableContainer);
        this.listView = (ListView) findViewById(R.id.collectionListView);
        this.bottomBar = (RelativeLayout) findViewById(R.id.opButtomBar);
        this.selectAllButton = (Button) findViewById(R.id.collectAllSelect);
        this.deleteButton = (Button) findViewById(R.id.collectDelete);
    }

    protected void bindListeners() {
        backView.setOnClickListener(new CollectCloseListener(this));
        editView.setOnClickListener(new CollectEditListener(this));
        selectAllButton.setOnClickListener(new CollectSelectAllListener(this));
        deleteButton.setOnClickListener(new CollectDeleteListener(this));
    }

    /**
     * Uses the collect_delete string as a format pattern, e.g. a count of 3 fills its placeholder
     * with 3. It does not use the shared formatter.
     */
    void updateDeleteLabel(int count) {
        this.deleteLabel = String.format(getResources().getString(R.string.collect_delete), count);
        deleteButton.setText(this.deleteLabel);
    }

    protected void refreshContent() {
        if (from == 0) {
            AppUtils.hideView(backView);
        } else {
            AppUtils.showView(backView);
        }
        // Reloaded on each resume; null or an empty list hides the edit control and shows the
        // error view.
        items = DatabaseManager.getInstance(getApplicationContext())
                .getCollections();
        if (null != items && items.size() > 0) {
            AppUtils.showView(editView);
            adapter = new CollectAdapter(this, getApplicationContext());
            listView.setAdapter(adapter);
            // The progress view stays until a handler message replaces it.
            this.loadableContainer.showProgressView();
        } else {
            AppUtils.hideView(editView);
            loadableContainer.showErrorView();
        }
        if(TimeService.hasUpdate){
            // This assigns the same map object, not a copy, so later clear and put calls by
            // UpdateCheckTask show up here too.
            this.collectMap = TimeService.newEpisodes;
            this.hasUpdate = TimeService.hasUpdate;
            // Posting what 1 skips a network request when the background check has already found
            // updates.
            this.handler.sendEmptyMessage(1);
        }else{
            fetchNewEpisodes();
        }
    }

    /**
     * Builds the same comma-joined id list as the background task, e.g. 5 and 9 give "5,9". With
     * no network or no favourites, nothing is sent and the views stay as refreshContent left them.
     */
    private void fetchNewEpisodes() {
        if (AppUtils.isNetworkAvailable(this)) {
            items = DatabaseManager.getInstance(this).getCollections();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.items.size(); i++) {
                sb.append(items.get(i).getVid()).append(',');
            }

            if (sb.length() > 0) {
                String url = "http://dmdata.cartoonsite.example/mobileapp/getnewji.php?ids="
                        + sb.deleteCharAt(sb.length() - 1).toString();
                HttpManager.getInstance().get(url, new CollectJsonHandler(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViews must run before refreshContent, which uses the views; listeners are reattached
        // on every resume.
        initViews();
        refreshContent();
        bindListeners();
        // Pairs with onPause, which passes the same PAGENAME and activity to the other method of
        // each pair.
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
