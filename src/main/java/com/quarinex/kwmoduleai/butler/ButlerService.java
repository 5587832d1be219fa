/*
 * Runs a started service that decides when a floating butler window should appear over the current
 * activity. onCreate resets static state, registers for bus events, loads the hidden-class list
 * and a CMS tip in the background, publishes an activity tracker and starts listening to the
 * accelerometer. The tracker keeps a list of soft references whose newest live entry counts as the
 * current activity, and each resume calls refreshForActivity. That method checks availability and
 * enabled state, then scheduleButlerShow chooses between showFloatWindow and dismissFloatWindow
 * after one second. Shakes, the settings switch and scene-change events all lead back into the
 * same refresh path, and most state is static so the static helpers can read it without an
 * instance.
 */
package com.quarinex.kwmoduleai.butler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.dialog.DialogEvent;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.ai.event.ShakeEvent;
import network.ServiceFactory;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.kwmoduleai.R;
import com.quarinex.kwmoduleai.ai.KWAIBackGroundEvent;
import com.quarinex.kwmoduleai.butler.dialog.KWTipFromCmsModel;
import com.quarinex.kwmoduleai.butler.model.ActivityChangedEvent;
import com.quarinex.kwmoduleai.butler.model.KWSettingOpenOrCloseButlerEvent;
import com.quarinex.kwmoduleai.butler.voice.VoiceManager;

import tip.TipModel;
import config.ConfigManager;
import common.AppUtils;
import support.ActivityCallbackHolder;
import support.ButlerStatistics;
import repository.ButlerRepository;
import settings.ButlerPrefs;
import imlog.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ButlerService extends Service {

    /**
     * Set true in onCreate and false in onDestroy, so callers can check whether the service is
     * alive without binding to it.
     */
    public static boolean running;
    /**
     * Creation-ordered list that onActivityCreated appends to and removeActivity prunes; soft
     * references let activities be collected, so readers must skip entries whose get() returns
     * null.
     */
    private static List<SoftReference<Activity>> activityRefs;
    /**
     * Stays null until the background parse in loadHiddenClasses succeeds, and remains null if it
     * fails, so readers check for null first.
     */
    public static List<String> hiddenClasses;
    /**
     * Written only through setShowButlerGuide; read when the app goes to the background to decide
     * whether to clear the first-show flag.
     */
    private static boolean showGuide;
    /**
     * True after a KWAIBackGroundEvent or shutdown, false after any resumed activity that is not a
     * tip page; it blocks window creation, shake handling and the delayed CMS message.
     */
    private static boolean appInBackground;
    /**
     * In-memory copy of the persisted user switch: flipped by a shake, set by the settings event
     * and forced on during the first show.
     */
    private static boolean butlerUserSwitch;
    private static String unfocusedAudioTip, singOrStoryFirstTip;
    private static ButlerFloatWindow floatWindow;
    private SensorManager sensorManager;
    private Sensor sensor;
    private long lastShakeTime;
    /**
     * Written by shouldPrompt; a permission-dialog check within 15 seconds of it resets the stored
     * float-window time to 0.
     */
    private static long lastPromptTime;
    private Vibrator vibrator;
    /**
     * Set once either permission-dialog button is clicked; after that showPermissionDialog returns
     * immediately for the rest of this instance.
     */
    private boolean permissionDismissed;
    /**
     * Never reset to null, so showPermissionDialog builds at most one dialog per service instance.
     */
    private ConfirmDialog permissionDialog;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Static, so it survives a service restart in the same process; once set, loadTopTip makes no
     * further request, and first-show window creation waits for it.
     */
    private static KWTipFromCmsModel topFromCmsModel;

    /**
     * Any Throwable from startService is caught and only logged, so a refused start does not crash
     * the caller.
     */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, ButlerService.class));
        } catch (Throwable throwable) {
            Logger.error("startButlerService exception", throwable);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        running = true;
        initState();
        BusManager.register(this);
        loadHiddenClasses();
        loadTopTip();
        ButlerRepository.getInstance().getSettingList();
        ButlerRepository.getInstance().getMessageList();
        registerLifecycleCallbacks();
        registerSensor();

    }

    /**
     * Creates a fresh activityRefs list, dropping references from an earlier instance; the
     * sing/story tip is cached only when this is not the first show and its preference is set,
     * otherwise the previous static value stays.
     */
    private void initState() {
        activityRefs = new ArrayList<>();
        butlerUserSwitch = ButlerPrefs.getButlerUserSwitch();
        unfocusedAudioTip = AppUtils.getContext().getString(R.string.butler_voice_wake_up);
        if (!ButlerPrefs.getIsFirstShowButler() && ButlerPrefs.getButlerSingOrStoryTip()) {
            singOrStoryFirstTip = AppUtils.getContext().getString(R.string.butler_sing_or_story_tip);
        }
    }

    /**
     * Parses a JSON string array from a string resource on the io scheduler; a parse error is
     * swallowed and leaves hiddenClasses unchanged.
     */
    @SuppressLint("CheckResult")
    private void loadHiddenClasses() {
        Observable.just("")
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(String s) throws Exception {

                        return JSON.parseArray(getString(R.string.hide_butler_class), String.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {

                        hiddenClasses = list;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Fetches the CMS tip once per process on the io scheduler; a failed request is ignored and
     * leaves the model null.
     */
    @SuppressLint("CheckResult")
    private void loadTopTip() {
        if (topFromCmsModel != null) {
            return;
        }
        ServiceFactory.create(CmsTipApi.class)
                .getTip()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<KWTipFromCmsModel>() {
                    @Override
                    public void accept(KWTipFromCmsModel kwTipFromCmsModel)
                            throws Exception {
                        topFromCmsModel = kwTipFromCmsModel;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Publishes the tracker through ActivityCallbackHolder instead of registering it here;
     * onDestroy clears that holder again.
     */
    private void registerLifecycleCallbacks() {
        lifecycleCallbacks = new ActivityTracker();
        ActivityCallbackHolder.callbacks = lifecycleCallbacks;
    }

    /**
     * When the butler is unavailable the window is dismissed at once. Otherwise the enabled check
     * runs on the io scheduler, and on the main thread a disabled result stops the whole service
     * while an enabled one schedules the show.
     */
    @SuppressLint("CheckResult")
    private void refreshForActivity(final String className) {

        if (!AppUtils.isButlerAvailable()) {
            dismissFloatWindow();
            return;
        }
        Observable.just(className)
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {

                        return AppUtils.isButlerEnabled();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        if (!aBoolean) {
                            stopSelf();
                        } else {
                            scheduleButlerShow(className);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Waits one second, then decides on the timer's scheduler and applies the result on the main
     * thread. For example, during the first show with the switch off and a class absent from
     * hiddenClasses, the switch is forced on and persisted, the result is true, and
     * showFloatWindow runs. A hidden class gives false and the window is dismissed.
     */
    @SuppressLint("CheckResult")
    protected void scheduleButlerShow(final String className) {
        Observable.timer(1, TimeUnit.SECONDS)
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aBoolean) throws Exception {

                        if (!AppUtils.canShowButler(getActivity())) {
                            return false;
                        }
                        if (ButlerPrefs.getIsFirstShowButler()) {
                            butlerUserSwitch = true;
                            ButlerPrefs.setButlerUserSwitch(butlerUserSwitch);
                        }
                        boolean openButlerAssistant = butlerUserSwitch || ButlerPrefs.getIsFirstShowButler();
                        boolean contain = hiddenClasses != null && hiddenClasses.contains(className);
                        return openButlerAssistant && !contain;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        if (aBoolean) {
                            showFloatWindow();
                        } else {
                            dismissFloatWindow();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Returns without effect in the background. On API 23 and above without overlay permission it
     * asks for that permission instead. A window is created only when none exists; during the
     * first show this also requires a KidBaseActivity that passes canShowGuide, has window focus
     * and has a loaded CMS tip, and otherwise floatWindow stays null so a later refresh tries
     * again.
     */
    @SuppressLint("CheckResult")
    public void showFloatWindow() {
        if (appInBackground) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(AppUtils.getContext())) {
                showPermissionDialog();
                return;
            }
        }
        synchronized (ButlerFloatWindow.class) {
            if (floatWindow == null) {
                if (ButlerPrefs.getIsFirstShowButler()) {
                    Activity activity = getActivity();
                    if (activity != null && activity instanceof KidBaseActivity) {
                        if (AppUtils.canShowGuide(activity)) {
                            if (!activity.hasWindowFocus()) {
                                return;
                            }
                            if (topFromCmsModel == null) {
                                return;
                            }
                            floatWindow = new ButlerFloatWindow();
                        }
                    }
                } else {
                    floatWindow = new ButlerFloatWindow();
                }
            }
        }

    }

    /**
     * Waits four seconds and re-checks everything on the main thread, because the user may have
     * answered, left the activity or lost focus in the meantime.
     */
    @SuppressLint("CheckResult")
    private void showPermissionDialog() {
        if (permissionDismissed) {
            return;
        }
        Observable.timer(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        if (permissionDismissed) {
                            return;
                        }
                        Activity activity = getActivity();
                        if (activity == null || !activity.hasWindowFocus()) {
                            return;
                        }
                        // For example, if shouldPrompt ran 10 000 ms ago, which is under 15 000,
                        // the stored float-window time is set to 0 before the check below reads
                        // it.
                        if (System.currentTimeMillis() - lastPromptTime < 1000 * 15) {
                            ButlerPrefs.setButlerFloatWindowTime(0);
                        }
                        // The dialog is shown only when ButlerPrefs.getButlerFloatWindowTime()
                        // returns true.
                        if (!ButlerPrefs.getButlerFloatWindowTime()) {
                            return;
                        }
                        // Locking on the dialog class plus the null check keeps a second delayed
                        // callback from creating another dialog.
                        synchronized (ConfirmDialog.class) {
                            if (permissionDialog != null) {
                                return;
                            }
                            permissionDialog = ConfirmDialog.newInstance(getString(R.string.permission_apply),
                                    getString(R.string.butler_suspension_permission_msg), getString(R.string.permission_set),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Opens the system overlay-permission screen for this
                                            // package; NEW_TASK is needed because the activity is
                                            // started from a Service context.
                                            permissionDismissed = true;
                                            try {
                                                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                                        Uri.parse("package:" + getPackageName()));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                Logger.error("bulterservice", e);
                                            }
                                        }
                                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancelling also stops shake detection for the rest
                                            // of this instance and records the current time in the
                                            // float-window preference.
                                            permissionDismissed = true;
                                            if (sensorManager != null) {
                                                sensorManager.unregisterListener(shakeListener, sensor);
                                            }
                                            ButlerPrefs.setButlerFloatWindowTime(System.currentTimeMillis());
                                        }
                                    });
                            // Not cancelable, so the dialog closes only through a button (which
                            // sets permissionDismissed) or through the background handler.
                            permissionDialog.setCancelable(false);
                            permissionDialog.show(((KidBaseActivity) activity).getSupportFragmentManager(), null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Listens to the accelerometer at normal rate; if there is no sensor manager or no
     * accelerometer, shakes are never detected.
     */
    private void registerSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(shakeListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * A shake counts when |x| or |y| exceeds 15 and more than 5000 ms have passed since the last
     * one. For example, x = 16.2 with the last shake 6 s ago posts a ShakeEvent and starts the
     * toggle chain.
     */
    private SensorEventListener shakeListener = new SensorEventListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

            if (appInBackground) {
                return;
            }
            // During the first show with the voice switch on, shakes are ignored entirely.
            if (ButlerPrefs.getIsFirstShowButler() && ButlerPrefs.getButlerVoiceSwitch()) {
                return;
            }
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            long curTime = System.currentTimeMillis();
            if ((Math.abs(x) > 15 || Math.abs(y) > 15) && (curTime - lastShakeTime > (1000 * 5))) {
                BusManager.post(new ShakeEvent());
                // The debounce time is updated before the activity check, so a shake with no
                // current activity still blocks the next 5 seconds.
                lastShakeTime = System.currentTimeMillis();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The chain continues only when the butler is available and enabled and the
                // current activity's class is not hidden; the filters drop every other case, so
                // the subscriber receives only true.
                Observable.just(AppUtils.isButlerAvailable())
                        .filter(new Predicate<Boolean>() {
                            @Override
                            public boolean test(Boolean aBoolean) throws Exception {

                                return aBoolean && AppUtils.isButlerEnabled();
                            }
                        })
                        .map(new Function<Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean) throws Exception {

                                return !hiddenClasses.contains(activity.getComponentName().getClassName());
                            }
                        })
                        .filter(new Predicate<Boolean>() {
                            @Override
                            public boolean test(Boolean aBoolean) throws Exception {

                                return aBoolean;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {

                                if (!aBoolean) {
                                    return;
                                }
                                // Turning the switch off first stops voice playback and shows a
                                // toast. The switch is then flipped, persisted, reported,
                                // confirmed with a 500 ms vibration and applied through
                                // refreshForActivity. For example, on → off reports "off", and the
                                // refresh dismisses the window unless the first show forces the
                                // switch back on.
                                if (butlerUserSwitch) {
                                    stopVoice();
                                    Toast.makeText(AppUtils.getContext(), R.string.butler_close, Toast.LENGTH_SHORT).show();
                                }
                                butlerUserSwitch = !butlerUserSwitch;
                                ButlerPrefs.setButlerUserSwitch(butlerUserSwitch);
                                ButlerStatistics.report("20003", butlerUserSwitch ? "on" : "off");
                                vibrator.vibrate(500);
                                refreshForActivity(activity.getComponentName().getClassName());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * The dialog is dismissed allowing state loss because the activity may already have saved its
     * state. If the guide was shown during the first show, the first-show flag is cleared so later
     * shows take the normal path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWAIBackGroundEvent event){
        appInBackground=true;
        if(permissionDialog!=null&&permissionDialog.isVisible()){
            permissionDialog.dismissAllowingStateLoss();
        }
        if(showGuide && ButlerPrefs.getIsFirstShowButler()){
            ButlerPrefs.setIsFirstShowButler(false);
        }
        dismissFloatWindow();
    }

    /**
     * Marks the app as backgrounded first so pending timers and shakes do nothing, then stops the
     * service and any voice playback.
     */
    private void shutdown() {
        appInBackground = true;
        stopSelf();
        if (VoiceManager.getInstance() != null) {
            VoiceManager.getInstance().stop();
        }
    }

    /**
     * Updates only the in-memory switch, without persisting it; with no current activity it
     * returns before stopping voice or refreshing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWSettingOpenOrCloseButlerEvent openOrCloseEvent) {

        butlerUserSwitch = openOrCloseEvent.isOpenOrClose();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!butlerUserSwitch) {
            stopVoice();
        }
        refreshForActivity(activity.getComponentName().getClassName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityChangedEvent event) {
        onSceneChanged(event.getClassName(), event.isShowCmsMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DialogEvent event) {
        if (floatWindow != null) {
        }
    }

    private void stopVoice() {
        if (VoiceManager.getInstance() != null) {
            VoiceManager.getInstance().stop();
        }
    }

    /**
     * True only for an H5 activity whose current URL equals the CMS tip's skill or introduce URL;
     * without a loaded tip it is always false.
     */
    private boolean isTipPage(Activity activity) {
        if (activity instanceof KidH5Activity) {
            KidH5Activity h5Activity = (KidH5Activity) activity;
            if (topFromCmsModel != null &&
                    (TextUtils.equals(h5Activity.getCurrentUrl(),
                            topFromCmsModel.getSkill())
                            ||
                            TextUtils.equals(h5Activity.getCurrentUrl(),
                                    topFromCmsModel.getIntroduce()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * For example, hour = 24 gives 86 400 000 ms. If the last close is older than that, the butler
     * is enabled in config, the user switch is off and the current class is not hidden, the result
     * is true. The close time and lastPromptTime are then updated, so the next true comes after
     * another 24 hours. Any exception yields false.
     */
    public static boolean shouldPrompt(int hour) {

        try {
            boolean cfgShow = ConfigManager.getInstance().getConfig().isShowButler();
            boolean userOpen = ButlerPrefs.getButlerUserSwitch();
            Activity activity = getActivity();
            boolean contain = activity != null && hiddenClasses != null
                    && hiddenClasses.contains(activity.getComponentName().getClassName());
            if (System.currentTimeMillis() - ButlerPrefs.getButlerLastCloseTime() > (hour * 60 * 60 * 1000)) {
                boolean shouldPrompt = cfgShow && !userOpen && !contain;
                if (shouldPrompt) {
                    ButlerPrefs.setButlerLastCloseTime(System.currentTimeMillis());
                    lastPromptTime = System.currentTimeMillis();
                }
                return shouldPrompt;
            }

        } catch (Throwable e) {

        }

        return false;
    }

    /**
     * Nulling the field after dismiss lets the next showFloatWindow create a new window.
     */
    private void dismissFloatWindow() {
        if (floatWindow != null) {
            floatWindow.dismiss();
            floatWindow = null;
        }
    }

    /**
     * Only started, never bound.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Clears the holder, window, bus registration and shake listener; static fields such as
     * activityRefs and topFromCmsModel keep their values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        ActivityCallbackHolder.callbacks = null;
        lifecycleCallbacks = null;
        dismissFloatWindow();
        BusManager.unregister(this);
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener, sensor);
        }
    }

    /**
     * Scans from newest to oldest and returns the first reference not yet cleared; entries are
     * removed only on destroy, so this is the most recently created live activity, not necessarily
     * the resumed one.
     */
    public static Activity getActivity() {
        if (activityRefs == null || activityRefs.isEmpty()) {
            return null;
        }
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            SoftReference<Activity> ref = activityRefs.get(i);
            if (ref != null) {
                Activity activity = ref.get();
                if (activity != null) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Matches by toString and walks backwards so that removing an entry does not skip the next
     * one; cleared references are left in the list.
     */
    public static void removeActivity(Activity activity) {
        if (activityRefs == null || activityRefs.isEmpty()) {
            return;
        }
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            SoftReference<Activity> ref = activityRefs.get(i);
            if (ref != null) {
                Activity item = ref.get();
                if (item != null && activity != null && TextUtils.equals(item.toString(),
                        activity.toString())) {
                    activityRefs.remove(ref);
                }
            }
        }
    }

    /**
     * Without a CMS message the window is dismissed. Otherwise a refresh runs now, and the message
     * is shown later only if the app is still in the foreground and the window is showing.
     */
    @SuppressLint("CheckResult")
    private void onSceneChanged(String className, boolean showCmsMessage) {
        if (!showCmsMessage) {
            dismissFloatWindow();
            return;
        }
        refreshForActivity(className);
        // after 10 seconds, show the CMS message if the float window is up
        Observable.timer(10000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        if (appInBackground) {
                            return;
                        }
                        if (floatWindow != null && floatWindow.isShowing()) {
                            floatWindow.showCmsMessage();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Keeps activityRefs and the foreground state in step with activity lifecycles and starts a
     * refresh on each resume.
     */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            if (activityRefs != null) {
                activityRefs.add(new SoftReference<>(activity));
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        /**
         * Tip pages are skipped before the background flag is cleared. Coming back from the
         * background re-caches the sing/story tip when its preference is set, then the resumed
         * class is refreshed; any Throwable is swallowed.
         */
        @Override
        public void onActivityResumed(Activity activity) {


            try{
                if (isTipPage(activity)) {
                    return;
                }
                if (appInBackground && ButlerPrefs.getButlerSingOrStoryTip()) {
                    ButlerService.singOrStoryFirstTip = getString(R.string.butler_sing_or_story_tip);
                }
                appInBackground = false;
                refreshForActivity(activity.getComponentName().getClassName());
            }catch (Throwable e){
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        /**
         * When the last tracked reference is removed, the app is treated as exited and the service
         * shuts itself down.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {

            try{
                removeActivity(activity);
                if (activityRefs == null || activityRefs.size() == 0) {
                    Logger.debug("bulterservice log exit app");
                    shutdown();
                }
            }catch (Throwable e){
            }

        }
    }

    /**
     * Returns true only when the tip was passed to a window that is already showing. Every guard
     * before that returns false: a null tip, first show with voice on, an unavailable butler,
     * missing overlay permission, an activity that cannot show the butler, or a hidden class.
     */
    public static boolean showTip(Context context, TipModel tipModel) {
        if (tipModel == null) {
            return false;
        }
        if (ButlerPrefs.getButlerVoiceSwitch() && ButlerPrefs.getIsFirstShowButler()) {
            return false;
        }
        //判断是否需要用户端显示提示
        if (ButlerPrefs.getButlerSingOrStoryTip()) {
            // While the sing/story tip preference is set, no tip is shown.
            return false;
        }
        if (!AppUtils.isButlerAvailable()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(AppUtils.getContext())) {
                return false;
            }
        }
        if (floatWindow != null && floatWindow.isShowing()) {
            if (context instanceof Activity) {
                if (!AppUtils.canShowButler((Activity) context)) {
                    return false;
                }
            }
            if (context instanceof KidBaseActivity) {
                KidBaseActivity activity = (KidBaseActivity) context;
                if (hiddenClasses != null && hiddenClasses.contains(activity.getComponentName().getClassName())) {
                    return false;
                }
            }
            floatWindow.showTip(tipModel);
            return true;
        }

        return false;
    }

    /**
     * Read later by the background handler to decide whether to clear the first-show flag.
     */
    public static void setShowButlerGuide(boolean showGuide) {
        ButlerService.showGuide = showGuide;
    }

    public static boolean isAppBackGround() {
        return appInBackground;
    }

    public static KWTipFromCmsModel getTopFromCmsModel() {
        return topFromCmsModel;
    }

    /**
     * Both strings are cached in static fields by the service, so they are null until initState
     * has run.
     */
    public static String getShowUnfocusedAudioTip() {
        return unfocusedAudioTip;
    }

    public static String getButlerSingOrStoryFirstTip() {
        return singOrStoryFirstTip;
    }
}
