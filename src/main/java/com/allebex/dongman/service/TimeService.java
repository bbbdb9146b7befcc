/*
 * Runs an UpdateCheckTask on a Timer from onCreate until onDestroy, and offers showNotification
 * for posting a notice that opens the app when tapped.
 */
package com.allebex.dongman.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.allebex.dongman.R;
import com.allebex.dongman.model.Setting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Checks the favourites for new episodes every half hour (UpdateCheckTask) and reports through
 * handler: a notice plus the "com.allebex.dongman.task" broadcast.
 */
public class TimeService extends Service {
    /**
     * These fields are static, so the flag and the map outlive any one service instance and are
     * shared with all code in the process that reads them.
     */
    public static boolean hasUpdate;
    public static Map<Integer, Setting> newEpisodes = new HashMap<Integer, Setting>();
    List favorites;
    Handler handler = new NewEpisodeHandler(this);
    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        // The first run is immediate (delay 0), then runs repeat every 30 * 60 * 1000 = 1,800,000
        // ms. schedule uses a fixed delay, so a slow run pushes the later ones back.
        timer.schedule(new UpdateCheckTask(this), 0, 30 * 60 * 1000L);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops future runs, but a run already in progress still finishes.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void showNotification(String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()),
                PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(this).setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getString(R.string.app_name)).setContentText(text)
                .setContentIntent(pendingIntent).setAutoCancel(true).build();
        // The fixed id of 1 makes each notice replace the previous one. Auto-cancel removes the
        // notice when it is tapped, and the content intent opens the app's launch activity.
        manager.notify(1, n);
    }
}
