/*
 * Shows the weekly update schedule in a grid with sticky headers. initData works out today's
 * weekday index, attaches the adapter and requests the schedule; the reply goes to a response
 * handler built with this activity, and a click on the loadable container goes to a reload trigger
 * built the same way. The handler field is created in the constructor, before any view exists.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.HttpManager;
import com.allebex.dongman.widget.LoadableContainer;
import com.allebex.dongman.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UpdateScheduleActivity extends BaseActivity {
    private View backButton;
    LoadableContainer loadableContainer;
    private StickyGridHeadersGridView gridView;
    ScheduleAdapter scheduleAdapter;
    List weekList = new ArrayList();
    int todayIndex = 0;
    Handler handler;
    private final String pageName = "CaohuManhuaUpdateSchedule";

    public UpdateScheduleActivity() {
        handler = new UpdateScheduleHandler(this);
    }
    
    /**
     * Calendar numbers Sunday 1 through Saturday 7, so subtracting one gives Sunday 0 to Saturday
     * 6; a Wednesday gives 4 − 1 = 3. The clamp keeps the result from going below 0.
     */
    public static int getWeekdayIndex(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return dayOfWeek < 0 ? 0 : dayOfWeek;
    }

    final void loadSchedule() {
        // Showing the content view first means a repeated call clears any earlier offline state
        // before the network is checked again.
        loadableContainer.showContentView();

        if (!AppUtils.isNetworkAvailable(UpdateScheduleActivity.this)) {
            loadableContainer.showOfflineView();
            return;
        }

        String url = "http://api.example/mobileapp/week.php";
        HttpManager.getInstance().get(url, new ScheduleResponseHandler(this));
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.update_schedule_back);
        loadableContainer = (LoadableContainer) findViewById(R.id.updateScheduleLoadableContainer);
        gridView = (StickyGridHeadersGridView) findViewById(R.id.asset_grid);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new UpdateScheduleBackClickListener(this));
        loadableContainer.setOnLoadableClickListener(new ReloadTrigger(this));
    }

    @Override
    protected void initData() {
        // Computed before the adapter is created and the schedule requested.
        todayIndex = getWeekdayIndex(new Date());
        scheduleAdapter = new ScheduleAdapter(this, getApplicationContext());
        gridView.setAdapter(scheduleAdapter);
        loadSchedule();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_schedule_activity);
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
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }
}
