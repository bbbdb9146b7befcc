/*
 * Lists watch history from the local database under relative-date headers, with an edit mode for
 * selecting and deleting records. initData loads the records, builds one header group per row and
 * attaches the adapter, or shows the error view and hides the edit button when there are none.
 * Selection state is held in selectedMap, selectedCount and allSelected. On resume the records are
 * fetched again with a date-grouped query and the headers rebuilt. onCreate creates the time
 * builder and formatter before anything else, since formatDuration writes through them.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.widget.LoadableContainer;
import com.allebex.dongman.widget.pinnedheaderlistview.StickyListHeadersListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WatchRecordsActivity extends BaseActivity {
    private View backButton;
    private TextView editButton;
    LoadableContainer loadableContainer;
    private StickyListHeadersListView listView;
    WatchRecordsAdapter recordAdapter;
    List recordList;
    boolean editing = false;
    RelativeLayout opBar;
    Button allSelectButton;
    private Button deleteButton;
    boolean allSelected = false;
    int selectedCount = 0;
    /**
     * Maps list position to a checked flag; onResume fills new positions with false.
     */
    Map selectedMap = new HashMap();
    /**
     * Maps each list position to its header group; entries are overwritten by position and never
     * cleared.
     */
    Map headerItems = new HashMap();
    /**
     * timeBuilder backs timeFormatter, so each format call appends to this builder.
     */
    StringBuilder timeBuilder;
    Formatter timeFormatter;
    private final String pageName = "CaohuManhuaWatchRecords";
    private String titleText;

    /**
     * Builds marks at midnight of today, yesterday and seven days back, plus the same day one
     * month back, each with seconds zeroed while milliseconds keep the current clock value; the
     * date is tested against them newest first, the first match picks the label, and anything
     * older gets the last one.
     */
    private static String formatRelativeDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String output = "";

        if (date == null)
            output = "";
        else {
            Calendar today = Calendar.getInstance();
            Calendar todayCal = Calendar.getInstance();
            todayCal.set(Calendar.YEAR, today.get(Calendar.YEAR));
            todayCal.set(Calendar.MONTH, today.get(Calendar.MONTH));
            todayCal.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
            todayCal.set(Calendar.HOUR_OF_DAY, 0);
            todayCal.set(Calendar.MINUTE, 0);
            todayCal.set(Calendar.SECOND, 0);

            Calendar yesterdayCal = Calendar.getInstance();
            yesterdayCal.set(Calendar.YEAR, today.get(Calendar.YEAR));
            yesterdayCal.set(Calendar.MONTH, today.get(Calendar.MONTH));
            // Calendar is lenient by default, so on day 1 subtracting one rolls back to the last
            // day of the previous month, and on the 3rd subtracting seven rolls back the same way.
            yesterdayCal.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
            yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
            yesterdayCal.set(Calendar.MINUTE, 0);
            yesterdayCal.set(Calendar.SECOND, 0);

            Calendar before7days = Calendar.getInstance();
            before7days.set(Calendar.YEAR, today.get(Calendar.YEAR));
            before7days.set(Calendar.MONTH, today.get(Calendar.MONTH));
            before7days.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 7);
            before7days.set(Calendar.HOUR_OF_DAY, 0);
            before7days.set(Calendar.MINUTE, 0);
            before7days.set(Calendar.SECOND, 0);

            Calendar afterMonth = Calendar.getInstance();
            afterMonth.set(Calendar.YEAR, today.get(Calendar.YEAR));
            // In January, month 0 minus one becomes December of the previous year through the same
            // leniency.
            afterMonth.set(Calendar.MONTH, today.get(Calendar.MONTH) - 1);
            afterMonth.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
            afterMonth.set(Calendar.HOUR_OF_DAY, 0);
            afterMonth.set(Calendar.MINUTE, 0);
            afterMonth.set(Calendar.SECOND, 0);

            Calendar tomorrowCal = Calendar.getInstance();
            tomorrowCal.set(Calendar.YEAR, today.get(Calendar.YEAR));
            tomorrowCal.set(Calendar.MONTH, today.get(Calendar.MONTH));
            tomorrowCal.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 7);
            tomorrowCal.set(Calendar.HOUR_OF_DAY, 0);
            tomorrowCal.set(Calendar.MINUTE, 0);
            tomorrowCal.set(Calendar.SECOND, 0);

            Calendar otherCal = Calendar.getInstance();
            otherCal.setTime(date);

            // after and before are strict, so a time exactly on a mark matches neither side of
            // that mark.
            if (otherCal.after(todayCal))
                output = "今天 ";
            else if (otherCal.before(todayCal) && otherCal.after(yesterdayCal))
                output = "昨天 ";
            else if (otherCal.before(yesterdayCal) && otherCal.after(before7days))
                output = "2天前 ";
            else if (otherCal.before(before7days) && otherCal.after(tomorrowCal))
                output = "1周前 ";
            else if (otherCal.before(tomorrowCal) && otherCal.after(afterMonth))
                output = "3周前 ";
            else
                output = "一个月前";
        }
        return output;
    }

    void updateDeleteCount(int count) {
        // Fills the count into the collect_delete string resource and shows the result on the
        // delete button.
        titleText = String.format(getResources().getString(R.string.collect_delete), count);
        deleteButton.setText(titleText);
    }

    final String formatDuration(int duration) {
        // Input is milliseconds: 3,725,000 becomes 3725 s, giving hours 1, minutes 2, seconds 5
        // and the text 01:02:05, while 125,000 gives 02:05.
        duration /= 1000;
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours = duration / 3600;
        // The formatter appends to timeBuilder, so it is emptied first; without this each result
        // would carry the earlier ones in front.
        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%02d:%02d:%02d", hours, minutes, seconds)
                .toString() : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    final void buildHeaders() {
        // Stores one group per record under its position; the cast expects every element to be an
        // Article.
        for (int i = 0; i < recordList.size(); i++) {
            String title = formatRelativeDate(((Article) recordList.get(i)).getUpdatedAt());
            WatchRecordGroup group = new WatchRecordGroup(this);
            group.setTitle(title);
            // The time is the hash of the label, so rows sharing a label get equal values.
            group.setTime(Long.valueOf(title.hashCode()));
            headerItems.put(i, group);
        }
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.watch_records_back);
        editButton = (TextView) findViewById(R.id.topbar_watch_records_edit);
        loadableContainer = (LoadableContainer) findViewById(R.id.watchRecordsLoadableContainer);
        listView = (StickyListHeadersListView) findViewById(R.id.watchRecordsList);
        opBar = (RelativeLayout) findViewById(R.id.watchRecordsOpButtomBar);
        allSelectButton = (Button) findViewById(R.id.watchRecordsAllSelect);
        deleteButton = (Button) findViewById(R.id.watchRecordsDelete);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new WatchRecordsBackListener(this));
        editButton.setOnClickListener(new EditModeClickListener(this));
        allSelectButton.setOnClickListener(new WatchRecordsSelectAllClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    protected void initData() {
        try {
            recordList = DatabaseManager.getInstance(this.getApplicationContext())
                    .getWatchRecords();
            // A null or empty result takes the else branch and shows the error view.
            if (recordList != null && recordList.size() > 0) {
                buildHeaders();

                recordAdapter = new WatchRecordsAdapter(this, this);
                listView.setAdapter(recordAdapter);
                loadableContainer.showProgressView();
                AppUtils.showView(editButton);
            } else {
                loadableContainer.showErrorView();
                AppUtils.hideView(editButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_watch_records_activity);
        // Made before initViews and initData so they exist before anything on the screen can call
        // formatDuration.
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return, the list is reloaded from a different query, which may move or add rows, so
        // the headers are rebuilt and each new position gets an unchecked state.
        if (recordAdapter != null)
            try {
                recordList = DatabaseManager.getInstance(getApplicationContext()).getWatchRecordsGroupedByDate();
                buildHeaders();
                // Starts at the current map size: with 5 entries and 8 records, positions 5, 6 and
                // 7 get false and the existing flags are kept.
                for (int position = selectedMap.size(); position < recordList.size(); position++) {
                    selectedMap.put(position, false);
                }
                recordAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }
}
