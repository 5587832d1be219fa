/*
 * Keeps the app in the foreground while speech playback runs. onCreate registers with the event
 * bus and calls startForeground with an ongoing notification. onStartCommand then takes the
 * SpeakManager instance. Logout and cancel-login events, delivered on the main thread, shut that
 * manager down. onDestroy cancels the notification, unregisters from the bus and leaves the
 * foreground state.
 */
package com.quarinex.pushspeak.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.quarinex.common.event.LSAppExitEvent;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.pushspeak.R;
import com.quarinex.pushspeak.base.SpeakManager;

import config.AppConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushSpeakService extends Service {

    private SpeakManager mSpeakManager;
    /**
     * Serves as the foreground notification id. On API 26 and later its string form is also the
     * channel id.
     */
    private final static int NOTIFICATION_CHANNEL_ID = 1002;
    private Notification notification;
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister call in onDestroy, so the bus stops delivering events to a
        // destroyed service.
        EventBusHelper.register(this);
        setForegroundService();
    }

    @Override
    public void onDestroy() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_CHANNEL_ID);
            notificationManager = null;
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Passing true removes the foreground notification along with the foreground state.
        stopForeground(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSAppExitEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        stopSpeakService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelLoginEvent event) {
        stopSpeakService();
    }

    private void stopSpeakService() {
        // The null check covers logout or cancel-login events that arrive before any
        // onStartCommand has fetched the manager.
        if (mSpeakManager != null) {
            mSpeakManager.shutdown();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched here rather than in onCreate, so mSpeakManager stays null until the service
        // receives a start command.
        mSpeakManager = SpeakManager.getInstance();
        return super.onStartCommand(intent, flags, startId);
    }

    private void setForegroundService(){
        Notification notification;
        // Notification channels exist only from API 26. Below that, the notification is built
        // without one.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_ID = String.valueOf(NOTIFICATION_CHANNEL_ID);
            String CHANNEL_ONE_NAME = "语音播报服务";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // When the notification service is unavailable, the method returns before
            // startForeground, and the service keeps running without foreground state.
            if (systemService == null) {
                return;
            }
            systemService.createNotificationChannel(notificationChannel);

            // The low-importance channel and setOngoing give a persistent, quiet notification
            // whose title carries the app name.
            notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("")
                .setContentTitle(AppConfig.getAppName()+"语音播报服务")
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setOngoing(true)
                .build();
        }else {
            // The pre-26 branch puts the app name in the content text rather than the title and
            // does not call setOngoing.
            notification = new Notification.Builder(getApplicationContext())
                .setContentTitle("")
                .setContentText(AppConfig.getAppName()+"语音播报服务")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        }
        // Uses the same id that onDestroy cancels, so the notification is removed when the service
        // is destroyed.
        startForeground(NOTIFICATION_CHANNEL_ID, notification);
    }

}
