/*
 * Background service that downloads an update APK from a link passed in the start intent. It shows
 * progress in one notification and also broadcasts progress locally to any screen that listens.
 * onCreate builds and posts the notification; onStartCommand takes the link once and calls
 * downloadApk. The download listener feeds updateNotificationProgress while the download runs off
 * the main thread. Completion and failure arrive on the main thread: success turns the
 * notification into an install shortcut and opens the installer or the wifi screen, while failure
 * broadcasts without a progress value. Both paths stop the service.
 */
package com.quarinex.moduleupdate.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.UpdateUtils;
import com.quarinex.moduleupdate.activity.WifiDownloadActivity;
import com.quarinex.moduleupdate.model.ApkProgressModel;

import config.ConfigManager;

import utils.FileUriHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import download.ApkDownloader;
import download.ProgressListener;

public class KWDownloadService extends Service {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * One id is used for every notify and cancel call, so each update replaces the same
     * notification.
     */
    private final int notificationId = 10000;
    /**
     * Upper bound passed to setProgress; it matches the 0–100 percentage computed in the progress
     * listener.
     */
    private final int maxProgress = 100;

    private String downloadLink;
    private boolean isWifiDownload;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The icon and title resources come from the configured module updater. Both stay 0 when
        // no configuration or updater is present.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int icon = 0;
        int titleId = 0;
        if (ConfigManager.getInstance() != null && ConfigManager.getInstance().getModuleUpdater() != null) {
            icon = ConfigManager.getInstance().getModuleUpdater().getNotificationIcon();
            titleId = ConfigManager.getInstance().getModuleUpdater().getNotificationTitle();
        }

        // From Android O a notification must name a channel, so the channel is created first and
        // the builder is bound to its id. Older versions use the builder without a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String appName = getApplicationContext().getString(R.string.channel_name_version_update);
            createNotificationChannel(notificationManager, "com.quarinex.moduleupdate.service", appName);
            notificationBuilder = new NotificationCompat.Builder(this, "com.quarinex.moduleupdate.service")
                    .setSmallIcon(icon)
                    .setContentTitle(getString(titleId))
                    .setAutoCancel(true);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(icon)
                    .setContentTitle(getString(titleId))
                    .setAutoCancel(true);
        }

        // Posts the notification straight away, with only icon and title, before any download
        // starts.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Because this checks for an empty downloadLink, only the first start that carries an
        // intent begins a download. Later starts with another link are ignored until the service
        // is recreated.
        if (intent != null && TextUtils.isEmpty(downloadLink)) {
            downloadLink = intent.getStringExtra("link");
            isWifiDownload = intent.getBooleanExtra("wifi", false);
            downloadApk(downloadLink);

            if (isWifiDownload) {
                ConfigManager.getInstance().getToast().show(this, R.string.update_text_new_version_toast);
            }
        }

        // START_STICKY asks the system to restart the service if it is killed. Such a restart can
        // deliver a null intent, which the check above skips.
        return START_STICKY;
    }

    @SuppressLint("CheckResult")
    private void downloadApk(final String link) {
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean finished) {
                // Converts bytes to a whole percent: 512000 of 2048000 bytes gives 25. The
                // multiplication is done in long before the cast to int.
                int progress = (int) (currentBytes * 100 / contentLength);
                // The notification and broadcast update only when the whole percent changes, which
                // limits notify calls. While progress stays at 0, every callback passes, because
                // lastProgress is also 0.
                if (lastProgress == 0 || progress != lastProgress) {
                    lastProgress = progress;

                    ApkProgressModel model = new ApkProgressModel();
                    model.setTotalFileSize(contentLength);
                    model.setCurrentFileSize(currentBytes);
                    model.setProgress(progress);

                    updateNotificationProgress(model);
                }
            }
        };

        String fileName = UpdateUtils.getFileName(link);
        String baseUrl = UpdateUtils.getBaseUrl(link);
        // The file name is taken from the link, given a .apk suffix and placed in the directory
        // UpdateUtils returns.
        File destination = new File(UpdateUtils.getDownloadDir(this), fileName.concat(".apk"));

        // The download runs on the computation scheduler and its result is observed on the main
        // thread, so onDownloadFinished and onDownloadFailed can update notifications and start
        // activities. The returned subscription is not kept, so nothing here can cancel the
        // download.
        new ApkDownloader(baseUrl, listener)
                .download(link, destination)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        onDownloadFinished(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        onDownloadFailed();
                    }
                });
    }

    private void onDownloadFinished(File file) {
        ApkProgressModel model = new ApkProgressModel();
        model.setProgress(100);
        sendProgressBroadcast(model, false);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FileUriHelper builds the file URI for the given intent. The same file is used both for
        // the notification tap and for the direct install below.
        Uri apkUri = FileUriHelper.getUri(getApplicationContext(), intent, file);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notificationBuilder.setContentIntent(pendingIntent);
        // The notification is cancelled and then rebuilt; setProgress(0, 0, false) removes the
        // progress bar, and the text switches to the done message.
        notificationManager.cancel(notificationId);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(getString(R.string.update_text_download_done));
        notificationManager.notify(notificationId, notificationBuilder.build());

        // For wifi downloads the installer is not launched directly. The wifi screen opens only
        // when the app is in the foreground; otherwise only the notification tap leads to the
        // install.
        if (isWifiDownload) {
            if (!ConfigManager.getInstance().getAppProxy().isAppOnBackground()) {
                WifiDownloadActivity.start(KWDownloadService.this, file);
            }
        } else {
            Intent intentInstallApk = new Intent(Intent.ACTION_VIEW);
            intentInstallApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri installUri = FileUriHelper.getUri(getApplicationContext(), intentInstallApk, file);
            intentInstallApk.setDataAndType(installUri, "application/vnd.android.package-archive");

            startActivity(intentInstallApk);
        }

        stopSelf();
    }

    /**
     * Last reported percentage, written by the progress listener; it starts at 0 for each service
     * instance.
     */
    int lastProgress = 0;
    private void updateNotificationProgress(ApkProgressModel model) {
        sendProgressBroadcast(model, false);

        notificationBuilder.setProgress(maxProgress, model.getProgress(), false);
        notificationBuilder.setContentText(UpdateUtils.formatSize(model.getCurrentFileSize()) + "/" + UpdateUtils.formatSize(model.getTotalFileSize()));
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void sendProgressBroadcast(ApkProgressModel model, boolean isFailed) {
        // The action string is the package name plus a fixed suffix, so receivers must register
        // the same string. LocalBroadcastManager delivers it only within this process.
        Intent intent = new Intent(String.format("%s_config_action_apk_progress", getPackageName()));
        // A failure is signalled by leaving out the "content" extra. Progress and success
        // broadcasts carry the percent as a string.
        if (!isFailed) {
            intent.putExtra("content", String.valueOf(model.getProgress()));
        }
        LocalBroadcastManager.getInstance(KWDownloadService.this).sendBroadcast(intent);
    }

    private void onDownloadFailed() {
        sendProgressBroadcast(new ApkProgressModel(), true);
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app task clears the notification but does not stop the download or the
        // service.
        notificationManager.cancel(notificationId);
    }

    @TargetApi(26)
    private void createNotificationChannel(NotificationManager notficationManager, String channelId, String channelName) {

        // Returns without creating a channel when no manager is available.
        if (null == notficationManager) {
            return;
        }
        // Low importance, with lights, vibration and sound turned off, keeps the frequent progress
        // updates quiet.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setShowBadge(true);
        notificationChannel.setBypassDnd(true);
        notificationChannel.setSound(null, null);
        notficationManager.createNotificationChannel(notificationChannel);
    }
}
