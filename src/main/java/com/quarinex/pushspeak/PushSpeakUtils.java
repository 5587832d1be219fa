/*
 * Turns a push payload into a PushSpeakModel and posts it as a system notification that opens
 * KMessageActivity with the model as JSON. notifyMessage checks the context, model, title and
 * content, then hands off to kwRxkwGenarateNotification. That method loads the optional large icon
 * on an IO thread and builds the notification on the main thread through kwGenarateNotification.
 * The notification id comes from the model's notifyId when that parses to a positive number,
 * otherwise from the uptime clock. millisToStringShort is a separate duration formatter.
 */
package com.quarinex.pushspeak;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.component.file.ImageFileSaver;
import com.quarinex.component.util.AppLogger;
import com.quarinex.kidpush.activity.KMessageActivity;
import com.quarinex.pushspeak.model.PushSpeakModel;

import app.format.ConfigStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PushSpeakUtils {

    /**
     * Returns null when parsing or reading "extraParams" throws. A payload without extraParams
     * still yields a model, with the play count left unset. Every other field is copied by key,
     * absent keys giving null, and mmsgSendId is stored as given.
     */
    public static PushSpeakModel jsonToPushSpeakModel(String jsonString, String mmsgSendId) {
        JSONObject dataJson;
        JSONObject extra;
        try {
            dataJson = JSON.parseObject(jsonString);
            extra = dataJson.getJSONObject("extraParams");
        } catch (Exception ignore) {
            return null;
        }
        PushSpeakModel pushSpeakModel = new PushSpeakModel();
        if(extra != null) {
            pushSpeakModel.setPlayCount(extra.getInteger("voiceTimes"));
        }
        pushSpeakModel.setTitle(dataJson.getString("title"));
        pushSpeakModel.setPushContent(dataJson.getString("pushContent"));
        pushSpeakModel.setJumpUrl(dataJson.getString("jumpUrl"));
        pushSpeakModel.setJumpType(dataJson.getString("jumpType"));
        pushSpeakModel.setSound(dataJson.getString("sound"));
        pushSpeakModel.setTicker(dataJson.getString("ticker"));
        pushSpeakModel.setSpeakContent(dataJson.getString("speakContent"));
        pushSpeakModel.setTaskCode(dataJson.getString("taskCode"));
        pushSpeakModel.setNotifyId(dataJson.getString("notifyId"));
        pushSpeakModel.setLargeIconUrl(dataJson.getString("largeIconUrl"));
        pushSpeakModel.setIsShaking(dataJson.getString("isShaking"));
        pushSpeakModel.setBadge(dataJson.getString("badge"));
        pushSpeakModel.setIsVoiceAlert(dataJson.getString("isVoiceAlert"));
        pushSpeakModel.setAimSystem(dataJson.getString("aimSystem"));
        pushSpeakModel.setSourceSystem(dataJson.getString("sourceSystem"));
        pushSpeakModel.setMsgSendId(mmsgSendId);
        return pushSpeakModel;
    }

    /**
     * Returns the channel id only on API 26 and above when registration succeeds; otherwise it
     * returns null, so the caller falls back to a builder without a channel. Failures are logged,
     * not thrown.
     */
    private static String kwCreateChannle(Context context) {
        String channleId = null;
        try {
            String channelAppName = "语音播报通知提醒";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager;
                String CHANNEL_ONE_ID = "speak_notice_channel_id";
                String CHANNEL_ONE_NAME = channelAppName;

                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.enableLights(true);

                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(notificationChannel);
                channleId = CHANNEL_ONE_ID;
            }
        } catch (Throwable e) {
            AppLogger.d("kwCreateChannle error", e);
        }

        return channleId;
    }

    private static void kwGenarateNotification(Context context, PushSpeakModel pushSpeakModel, Bitmap bitmap,
            int notifyId) {
        // Any exception is swallowed, so a failure here simply posts nothing.
        try {
            String title = pushSpeakModel.getTitle();
            String pushContent = pushSpeakModel.getPushContent();
            String ticker = pushSpeakModel.getTicker();

            // Both title and content are required; if either is empty, nothing is posted.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(pushContent)) {
                return;
            }

            NotificationCompat.Builder builder;
            if (TextUtils.isEmpty(kwCreateChannle(context))) {
                builder = new NotificationCompat.Builder(context);
            } else {
                builder = new NotificationCompat.Builder(context, kwCreateChannle(context));
            }
            builder.setContentTitle(!TextUtils.isEmpty(title) ? title : ConfigStore.getValue("build_appName"));
            builder.setContentText(pushContent);
            builder.setSmallIcon(com.daldenia.component.R.mipmap.ic_launcher);
            if (null != bitmap) {
                builder.setLargeIcon(bitmap);
            }
            builder.setAutoCancel(true);

            builder.setTicker(TextUtils.isEmpty(ticker) ? pushContent : ticker);
            builder.setDefaults(Notification.DEFAULT_ALL);

            Intent intent = new Intent();
            intent.putExtra("key_push_content", JSON.toJSONString(pushSpeakModel));
            intent.setClass(context, KMessageActivity.class);
            // Example: notifyId "42" gives 42. "abc" or "-3" falls back to the passed id, and a
            // passed 0 becomes the current uptime cast to int. A repeated id replaces the earlier
            // notification, and FLAG_UPDATE_CURRENT with the same request code refreshes its
            // extras.
            if (getNotifyIdFromKidPushResponse(pushSpeakModel) > 0) {
                notifyId = getNotifyIdFromKidPushResponse(pushSpeakModel);
            }
            if (notifyId == 0) {
                notifyId = (int) SystemClock.uptimeMillis();
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notifyId, builder.build());
        } catch (Exception e) {
        }
    }

    private static void kwRxkwGenarateNotification(final Context context, final PushSpeakModel speakModel, final int requestCode) {

        // Returns without posting for a null context or model.
        if (context == null) {
            return;
        }

        if (speakModel == null) {
            return;
        }

        // The icon download runs on an IO thread and the posting on the main thread. An empty URL
        // makes map return null, which RxJava 2 turns into an error. So that case and any load
        // failure both reach the error consumer and post without a large icon.
        Observable.just(context)
                .map(new Function<Context, Bitmap>() {
                    @Override
                    public Bitmap apply(Context context) throws Exception {
                        return !TextUtils.isEmpty(speakModel.getLargeIconUrl())
                                ? ImageFileSaver.loadBitmap(speakModel.getLargeIconUrl())
                                : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        kwGenarateNotification(context, speakModel, bitmap, requestCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        kwGenarateNotification(context, speakModel, null, requestCode);
                    }
                });
    }

    /**
     * Builds hours, minutes and seconds, leaving out each zero part and dropping leftover
     * milliseconds. For example, 3723000 gives 1小时2分钟3秒 and 60000 gives 1分钟. Anything under one
     * second, negatives included, gives an empty string.
     */
    public static String millisToStringShort(long msTime) {
        StringBuffer bs = new StringBuffer();
        long hour = msTime / (60 * 60 * 1000);
        if (hour > 0) {
            bs.append(hour).append("小时");
        }

        long minute = (msTime % (60 * 60 * 1000)) / (60 * 1000);
        if (minute > 0) {
            bs.append(minute).append("分钟");
        }

        long second = (msTime % (60 * 1000)) / 1000;
        if (second > 0) {
            bs.append(second).append("秒");
        }

        return bs.toString();
    }

    public static void notifyMessage(Context context, PushSpeakModel pushSpeakModel) {
        if (context == null) {
            return;
        }

        if (pushSpeakModel == null) {
            return;
        }

        try {
            String title = pushSpeakModel.getTitle();
            String pushContent = pushSpeakModel.getPushContent();

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(pushContent)) {
                return;
            }
            // Passes 0 as the id, so kwGenarateNotification picks one from the model or the clock.
            kwRxkwGenarateNotification(context, pushSpeakModel, 0);
        } catch (Exception e) {

        }
    }



    /**
     * Returns 0 for a null, non-numeric or out-of-range notifyId. Negative values pass through,
     * but the caller ignores anything not above 0.
     */
    private static int getNotifyIdFromKidPushResponse(PushSpeakModel pushSpeakModel) {
        try {
            return Integer.parseInt(pushSpeakModel.getNotifyId());
        } catch (Throwable e) {
            return 0;
        }
    }
}
