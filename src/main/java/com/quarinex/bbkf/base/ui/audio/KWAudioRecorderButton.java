/*
 * A hold-to-talk voice button that wraps an AudioRecorder and an AudioRecordDialog. A long press
 * marks the button pressed, checks the microphone permission and prepares the recorder. When the
 * recorder reports it is prepared, the handler disables the button, opens the dialog and starts a
 * worker thread. That thread adds 0.1 to recordTime every 100 ms and asks the handler for volume
 * and countdown updates. Touch moves switch between the recording and want-cancel looks, and
 * lifting the finger goes through handleRelease, which treats the take as too short, finished or
 * cancelled. The UI thread and the worker share isPressed, isRecording and recordTime, and
 * resetState clears all three to end a take.
 */
package com.quarinex.bbkf.base.ui.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.util.TimeUtils;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.router.util.TextUtils;

import tracking.Tracker;

import media.AudioUtils;

import utils.Logger;

public class KWAudioRecorderButton extends AppCompatTextView {
    /**
     * The three values of state; setState only changes the button look and dialog when the state
     * actually changes.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_CANCEL = 3;

    /**
     * Vertical slack in pixels: the touch may go this far above or below the button before it
     * counts as a cancel gesture.
     */
    private static final int CANCEL_DISTANCE = 50;

    /**
     * What the handler is asked to do: start recording after prepare, refresh volume each tick, or
     * close the dialog later.
     */
    private static final int MSG_START_RECORD = 0x110;
    private static final int MSG_UPDATE_VOLUME = 0x111;
    private static final int MSG_STOP_RECORD = 0x112;

    private int state = STATE_NORMAL;
    /**
     * Set true only when MSG_START_RECORD is handled and cleared by resetState; it is also the
     * worker thread's loop condition.
     */
    private boolean isRecording = false;
    /**
     * Seconds recorded so far, built up 0.1 per 100 ms tick on the worker thread, so 15 ticks give
     * about 1.5.
     */
    private float recordTime;
    private AudioRecorder audioRecorder;
    private AudioRecordDialog audioDialog;
    private RecordFinishListener finishListener;

    /**
     * The worker finishes the take once recordTime goes past this, about one tick after 60 s, and
     * the countdown uses it.
     */
    private final int maxRecordTime = 60; // 录制音频的最大时间长度


    /**
     * The recorder type is fixed here by isUseNewRecorder, which is false unless a subclass
     * overrides it. The dialog is created once and reused for every take.
     */
    public KWAudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioDialog = new AudioRecordDialog(context);
        if (isUseNewRecorder()) {
            audioRecorder = new MediaAudioRecorder(context);
        } else {
            audioRecorder = new SystemAudioRecorder(context);
        }
        // Recording starts on the long click; ACTION_DOWN only changes the button look.
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The listener is set again on each press. onPrepared goes through the handler, so
                // recording starts on the handler's thread, and onFinish hands the recorder's path
                // to finishRecording.
                audioRecorder.setOnAudioStateListener(new AudioRecorder.AudioStateListener() {
                    @Override
                    public void onPrepared() {
                        handler.sendEmptyMessage(MSG_START_RECORD);
                    }

                    @Override
                    public void onFinish(String path) {
                        finishRecording(path);
                    }
                });
                // This is set before prepare so MSG_START_RECORD is accepted; if the finger lifts
                // first, resetState clears it and the start is dropped.
                isPressed = true;
                BusManager.post(new RecordStartEvent());
                // Before API 23 microphone permission is granted at install time, so recording
                // starts straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(AudioUtils.isHasPermission()){
                        startRecording();
                    } else {
                        requestRecordPermission();
                    }
                } else {
                    startRecording();
                }
                // Returning true tells the view the long click was consumed.
                return true;
            }
        });

    }

    /**
     * This only prepares the recorder; the dialog and timer start later, when onPrepared reaches
     * the handler.
     */
    private void startRecording() {
        audioRecorder.prepareAudio();
        //雷达:开始录音
        Tracker.track("");
    }

    /**
     * Nothing happens unless the view sits in an Activity. If the system already reports the
     * permission granted even though AudioUtils said no, the user is sent toward app settings. If
     * no rationale is due, the system prompt is shown, and its result goes to the Activity's
     * onRequestPermissionsResult under getRequestCode, not to this view. Otherwise only a tip
     * dialog is shown.
     */
    private void requestRecordPermission() {
        Context context = getContext();
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                showGoSettingDialog(activity);
            } else {
                if (!shouldShowPermissionRationale(activity)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, getRequestCode());
                } else {
                    showPermissionTipDialog(activity);
                }
            }
        }
    }

    private boolean shouldShowPermissionRationale(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        return false;
    }

    /**
     * The single positive button opens this app's settings page; the dialog has no other action.
     */
    private void showGoSettingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.im_record_permission_open_message)
                .setPositiveButton(R.string.im_go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(activity);
                    }
                })
                .create()
                .show();
    }
    /**
     * The acknowledge button has a null listener, so it only closes the dialog.
     */
    private void showPermissionTipDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.im_record_permission_open_message)
                .setPositiveButton(R.string.im_iknown, null)
                .create()
                .show();
    }

    /**
     * Passes null attributes to the main constructor, so both constructors choose the recorder and
     * set the long-click listener.
     */
    public KWAudioRecorderButton(Context context) {
        this(context, null);
    }

    /**
     * This may stay null; finishRecording then reports nothing but still closes the dialog and
     * releases the recorder.
     */
    public void setFinishRecorderCallBack(RecordFinishListener listener) {
        finishListener = listener;
    }


    /**
     * recordTime is in milliseconds on the old-recorder path and always 0 on the new-recorder
     * path.
     */
    public interface RecordFinishListener {
        void onRecordFinish(int recordTime, String path);
    }


    /**
     * A down press only sets the recording look; the dialog stays hidden because isRecording is
     * still false. Moves change state only while recording. Up and cancel both go through
     * handleRelease, and every branch still calls super, which the view's own long-press detection
     * relies on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Logger.debug("mamamamamama:down");
                setState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.debug("mamamamamama:move");
                if (isRecording) {
                    if (isWantCancel(x, y)) {
                        setState(STATE_WANT_CANCEL);
                    } else {
                        setState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.debug("mamamamamama:up");
                if (handleRelease()) {
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.debug("mamamamamama:cancel");
                if (handleRelease()) {
                    return super.onTouchEvent(event);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    // 确定此次事件是否触发release事件
    private boolean handleRelease() {
        // For example, a tap that ends before the long click fires leaves isPressed false, so the
        // state is only reset.
        if (!isPressed) { // 防止已经放开了
            resetState();
            return true;
        }
        // A release before recording starts, or at a recordTime such as 0.7, counts as too short
        // and throws the take away.
        if (!isRecording || recordTime < 1.0f) {
            audioDialog.showTooShort();
            audioRecorder.cancel();
            // 雷达:录音过短
            Tracker.track("");
            // The dialog is closed one second later so the too-short message stays visible.
            handler.sendEmptyMessageDelayed(MSG_STOP_RECORD, 1000);
        } else if (state == STATE_RECORDING) {
            // The null path is fine here, because the old-recorder path reads the file path from
            // the recorder itself.
            finishRecording(null);
        } else if (state == STATE_WANT_CANCEL) {
            audioDialog.dismissDialog();
            audioRecorder.cancel();
            // 雷达:录音取消
            Tracker.track("");
        }
        // This runs in every branch; when finishRecording already reset, setState ignores the
        // repeated normal state.
        resetState();
        return false;
    }


    /**
     * Called on release, by the worker when the limit passes, and by the recorder's onFinish. With
     * the old recorder it reports only when the file has nonzero length, converting seconds to
     * milliseconds clamped to 1000..60000. For example, 2.35 gives 2350, 0.5 gives 1000 and 60.1
     * gives 60000. With the new recorder it reports 0 and the given path, but only when the path
     * is non-empty.
     */
    private void finishRecording(String path) {

        if (finishListener != null && audioRecorder != null) {
            if (!isUseNewRecorder()) {
                if (AudioUtils.getAudioLength(audioRecorder.getCurrentFilePath()) != 0) {
                    // This local hides the field; the cast truncates, so 2.3499 becomes 2349.
                    int recordTime = (int) (1000 * this.recordTime);
                    if (recordTime < 1000) {
                        recordTime = 1000;
                    } else if (recordTime > 60000) {
                        recordTime = 60000;
                    }
                    finishListener.onRecordFinish(recordTime, audioRecorder.getCurrentFilePath());
                }
            }else {
                if(!TextUtils.isEmpty(path)) {
                    finishListener.onRecordFinish(0, path);
                }
            }
        }
        // These run whether or not anything was reported, so the recorder is released after every
        // finish.
        audioDialog.dismissDialog();
        audioRecorder.release();
        resetState();
    }

    /**
     * Clearing isRecording makes the worker loop exit at its next check. Re-enabling undoes the
     * disable done when recording started.
     */
    private void resetState() {
        isRecording = false;
        recordTime = 0;
        isPressed = false;
        KWAudioRecorderButton.this.setEnabled(true);
        setState(STATE_NORMAL);
    }

    /**
     * Any x outside the width counts as a cancel. For y there is 50 px of slack: with height 120,
     * y = -60 cancels but y = 160 does not, since the limit is 170.
     */
    private boolean isWantCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -CANCEL_DISTANCE || y > getHeight() + CANCEL_DISTANCE) {
            return true;
        }
        return false;
    }

    /**
     * On the new recorder the button's background and text never change; only the dialog reacts.
     */
    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            switch (state) {
                case STATE_NORMAL:
                    if (!isUseNewRecorder()) {
                        setBackgroundResource(R.drawable.im_btn_recorder_normal);
                        setText(R.string.im_recorder_normal);
                    }
                    break;
                case STATE_RECORDING:
                    if (!isUseNewRecorder()) {
                        setBackgroundResource(R.drawable.im_btn_recorder_recording);
                        setText(R.string.im_recorder_recording);
                    }
                    // The dialog is updated only once a take is running, so the down press alone
                    // shows no dialog.
                    if (isRecording) {
                        audioDialog.showRecording();
                    }
                    break;
                case STATE_WANT_CANCEL:
                    audioDialog.showWantCancel();
                    if (!isUseNewRecorder()) {
                        setBackgroundResource(R.drawable.im_btn_recorder_recording);
                        setText(R.string.im_complete_autio_cancle_tip);
                    }
                    break;
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so dialog
     * and view calls made from messages run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_START_RECORD:
                    // Prepare may finish after the finger has lifted; the start is then ignored.
                    if (!isPressed) {
                        return;
                    }
                    if (audioDialog != null) {
                        // The button is disabled while recording and turned back on in resetState.
                        KWAudioRecorderButton.this.setEnabled(false);
                        audioDialog.showRecordingDialog();
                        isRecording = true;
                        // A new worker thread is started for each take and runs while isRecording
                        // stays true.
                        new Thread(recordRunnable).start();
                    }
                    break;
                case MSG_STOP_RECORD:
                    if (audioDialog != null) {
                        audioDialog.dismissDialog();
                    }
                    break;
                case MSG_UPDATE_VOLUME:
                    if (!isPressed) {
                        return;
                    }
                    if (audioDialog != null) {
                        // The recorder is asked for a level on a 7-step scale, and the result is
                        // capped at 7 before display.
                        int level = audioRecorder.getVoiceLevel(7);
                        if (level > 7) {
                            level = 7;
                        }
                        audioDialog.updateVoiceLevel(level);
                    }
                    // The countdown shows only in the last ten seconds. For example, if recordTime
                    // rounds to 55, leftTime is 5 and is shown.
                    int leftTime = maxRecordTime - TimeUtils.round(recordTime);
                    if (leftTime <= 10 && leftTime >= 0) {
                        audioDialog.showLeftTime(leftTime);
                    }
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Opens the system app-details screen for this package, where the user can grant the
     * microphone.
     */
    public void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * The superclass constructor calls this hook, so an override runs before the subclass's own
     * fields are set and must not rely on them.
     */
    protected boolean isUseNewRecorder() {
        return false;
    }
    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    // The limit is checked before each sleep. Finishing is posted to the handler
                    // so UI work leaves the worker thread, and return ends that thread.
                    if (recordTime > maxRecordTime) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                finishRecording(null);
                            }
                        });
                        return;
                    }
                    // An interruption is only logged, and the loop goes on while isRecording
                    // holds.
                    Thread.sleep(100);
                    recordTime += 0.1f;
                    handler.sendEmptyMessage(MSG_UPDATE_VOLUME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Set by the long click and cleared by resetState. The start and volume messages check it so
     * nothing runs after release.
     */
    private boolean isPressed;// 是否按下

    /**
     * The request code used for the permission prompt; subclasses can override it to match their
     * Activity's result handling.
     */
    public int getRequestCode(){
        return 267591962;
    }
}
