/*
 * Splash screen that starts an update check and a settings download, posts a timeout, and hands
 * off to either the launch-ad screen or the main screen. The timeout is setting_launchTime
 * seconds, default 3, so 3000 ms. proceed does the hand-off; it cancels the pending timeout, and
 * its launched flag lets only the first call navigate. The two request handles are kept in fields
 * so onDestroy can act on them.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.allebex.dongman.BaseClientActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.model.DataLoader;
import com.allebex.dongman.util.UpdateChecker;

public class LaunchActivity extends BaseClientActivity {
	com.b.a.d.c updateCheckHandle;
	com.b.a.d.c settingsHandle;
	UpdateChecker updateChecker;
	SharedPreferences settings;
	
	Runnable timeoutTask;
	Handler handler;
	
	int launchDelay;
	boolean launched = false;
	
	final void proceed() {
		handler.removeCallbacks(timeoutTask);
		
		if (!launched) {
			launched = true;
			
			// 启屏广告展示时长，单位秒，0为关闭，>0为显示时长
			int adTime = settings.getInt("setting_launchADTime", 0);
			// A non-zero launch-ad time routes to LaunchAdActivity; 0, which is also the default
			// when nothing is stored, goes straight to MainActivity.
			if (0 != adTime) {
				openLaunchAdActivity();
			} else {
				openMainActivity();
			}
		}
	}
	/**
	 * Both targets finish this activity right after starting the next one, so the splash leaves
	 * the back stack.
	 */
	private void openMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
	
    private void openLaunchAdActivity() {
    	startActivity(new Intent(this, LaunchAdActivity.class));
    	finish();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        
        com.e.a.b.c(this);
        com.e.a.a_2.a(true);
		
        com.b.a.h.a(this);
        
        settings = getSharedPreferences("new_setting", MODE_PRIVATE);
        launchDelay = settings.getInt("setting_launchTime", 3) * 1000;
        
        updateChecker = new UpdateChecker(this, client, false);
        updateCheckHandle = updateChecker.checkUpdate();
        
		timeoutTask = new LaunchTimeoutTask(this);
        handler = new Handler();
		// The handler must exist before this post, and proceed later removes the same timeoutTask
		// instance.
		handler.postDelayed(timeoutTask, launchDelay);
		
		updateChecker.setListener(new LaunchDownloadHandler(this));
		
		settingsHandle = new DataLoader(this, client, new LaunchSettingsHandler(this)).loadData("http://data.comicsite.example/update/dmadnew.php");
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != updateCheckHandle) {
			updateCheckHandle.a();
		}
		
		if (null != settingsHandle) {
			settingsHandle.a();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home, so the key does not leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onPause() {
		super.onPause();
		com.e.a.b.b("LaunchActivity");
		com.e.a.b.a(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		com.e.a.b.a("LaunchActivity");
		com.e.a.b.b(this);
	}
}
