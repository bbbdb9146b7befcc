package com.allebex.dongman.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started once by MainActivity; nothing is pushed to the app, so it stops at once.
 */
public class OpenNotifyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        // START_NOT_STICKY means the system does not recreate the service once it has stopped.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
