/*
 * Launch-ad screen that shows one splash-ad fragment and moves on to the main screen. onCreate
 * posts timeoutTask after setting_launchADTime seconds (default 3, so 3000 ms) and then shows the
 * ad fragment picked by setting_adTypeLaunch. The fragments report back through the SplashHost and
 * GdtSplashHost callbacks. Every dismiss and failure callback calls openMainActivity, which
 * cancels the timeout and, guarded by the finished flag, starts MainActivity only once.
 */
package com.allebex.dongman.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.allebex.dongman.BaseClientActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;

public class LaunchAdActivity extends BaseClientActivity implements SplashHost, GdtSplashHost {
    Handler handler;
    Runnable timeoutTask;
    int adDuration;
    SharedPreferences settings;
    boolean finished = false;
    int adType;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_launch);
        
        com.b.a.h.a(this);
		
        settings = getSharedPreferences("new_setting", MODE_PRIVATE);
		adDuration = settings.getInt("setting_launchADTime", 3) * 1000;
		timeoutTask = new LaunchAdTimeoutTask(this);
		handler = new Handler();
		handler.postDelayed(timeoutTask, adDuration);
		
		adType = settings.getInt("setting_adTypeLaunch", 0);
		showAdFragment();
    }
    
    /**
     * Removes whatever fragment already sits in page_ad, then adds one by adType: 0
     * GdtSplashAdFragment, 1 SplashAdFragment, 2 AdWebFragment. Any other value commits a
     * transaction that adds nothing, so only the timeout is left to move on. An exception is
     * logged by its message only.
     */
    private void showAdFragment() {
    	try {
    		FragmentManager fm = getSupportFragmentManager();
            
            	FragmentTransaction ft = fm.beginTransaction();
                Fragment oldFragment = fm.findFragmentById(R.id.page_ad);
                if (null != oldFragment) {
                	ft.remove(oldFragment);
                }
                
                AppUtils.logDebug(Boolean.valueOf(0 == adType));
                
                if (0 == adType) {//GDT
                	AppUtils.logDebug("AD_TYPE_GDT");
                    ft.add(R.id.page_ad, GdtSplashAdFragment.newInstance());
                } else if (2 == adType) {//web
                	AppUtils.logDebug("AD_TYPE_WEB");
                    ft.add(R.id.page_ad, AdWebFragment.newInstance("http://data.comicsite.example/update/ad.php?type=adLaunch"));
                } else if (1 == adType) {
                	AppUtils.logDebug("AD_TYPE_BD");
                	 ft.add(R.id.page_ad, SplashAdFragment.newInstance());
                }
                
                ft.commit();
		} catch (Exception e) {
			AppUtils.logDebug(e.getMessage());
		}
    }

    /**
     * Both the ad callbacks and possibly the timeout can reach this, so the flag makes only the
     * first caller start MainActivity and finish.
     */
    final void openMainActivity() {
    	handler.removeCallbacks(timeoutTask);
    	if (!finished) {
    		finished = true;
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
    
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onPause() {
		super.onPause();
		com.e.a.b.b("LaunchADActivity");
		com.e.a.b.a(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		com.e.a.b.a("LaunchADActivity");
		com.e.a.b.b(this);
	}

	@Override
	public void onAdDismissed() {
		AppUtils.logDebug("GDT onADDismissed");
		openMainActivity();
	}

	@Override
	public void onAdFailed(int code) {
		AppUtils.logDebug("GDT"+code);
		openMainActivity();
	}

	@Override
	public void onFailed(String error) {
		AppUtils.logDebug("BD"+error);
		openMainActivity();
	}

	@Override
	public void onAdPresent() {
		AppUtils.logDebug("GDT onADPresent");
	}

	@Override
	public void onDismissed() {
		openMainActivity();
	}

	@Override
	public void onPresent() {
	}


}
