/*
 * Keeps the ticket printer process running as a foreground service with a low-importance
 * notification for as long as it is started. onCreate registers the service on the event bus and
 * goes foreground; each start command fetches the TicketPrinter singleton into mPrinter. Logout
 * and cancel-login events shut the printer down with a reason string. onDestroy does the same with
 * a null reason, then unregisters and drops foreground state. mPrinter is set only in
 * onStartCommand, so a shutdown request that arrives before any start command does nothing.
 */
package com.daldenia.printer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.quarinex.common.event.LSAppExitEvent;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.daldenia.printer.activity.TicketPrinterActivity;
import com.daldenia.printer.print.TicketPrinter;

import config.AppConfig;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

//提升优先级
public class TicketPrinterService extends Service {

    /**
     * Serves both as the id passed to startForeground and, turned into the string "1001", as the
     * notification channel id.
     */
    private static final int NOTIFICATION_CHANNEL_ID = 1001;
    private NotificationManager notificationManager;
    private Notification notification;
    private TicketPrinter mPrinter;

    /**
     * On API 26 and up, a notification must name an existing channel, so the channel is created
     * first. If the system NotificationManager is null, the method returns before startForeground
     * and the service is not made foreground.
     */
    private void setForegroundService() {
        Intent startIntent = new Intent(getApplicationContext(), TicketPrinterActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification;
        if (Build.VERSION.SDK_INT >= 26) {
            //定义渠道
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFICATION_CHANNEL_ID), "打印服务", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            notificationManager.createNotificationChannel(notificationChannel);

            notification = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_CHANNEL_ID))
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
        } else {
            // Below API 26 no channel is needed; tapping the notification opens
            // TicketPrinterActivity with the single-top flag through the pending intent built
            // above.
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle("点击查看")
                    .setContentText(AppConfig.getAppName() + "打印服务")
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent);
            notification = builder.build();
        }
        startForeground(NOTIFICATION_CHANNEL_ID, notification);
    }

    /**
     * mPrinter is null until onStartCommand has run, in which case no shutdown happens; reason is
     * passed through unchanged, and is null when called from onDestroy.
     */
    private void stopPrinterService(String reason) {
        if (mPrinter != null) {
            mPrinter.shutdownPrinter(reason);
        }

    }


    public TicketPrinterService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be driven by startService and stopService
        // intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The registration lets the logout and cancel-login handlers below receive events on the
        // main thread; it is undone by the unregister in onDestroy.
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
        // Shuts the printer down before unregistering, so the shutdown runs while the service is
        // still subscribed.
        stopPrinterService(null);
        EventBusHelper.unregister(this);
        stopForeground(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSAppExitEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        stopPrinterService("登出");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelLoginEvent event) {
        stopPrinterService("取消登录");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, so repeated starts only refresh the same singleton
        // reference that later shutdown calls use.
        mPrinter = TicketPrinter.getInstance();
        return super.onStartCommand(intent, flags, startId);
    }
}
