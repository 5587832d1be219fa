/*
 * Drives a press-and-hold voice recorder button. A long press installs a recorder listener, asks
 * for the microphone permission where needed, and starts the recorder. Once the recorder reports
 * it is prepared, the main-thread handler shows the indicator dialog and starts a timer thread
 * that adds 0.1 s to recordTime every 100 ms and asks for volume updates. Touch moves switch the
 * button between its recording and cancel looks; on release the recording is discarded if it is
 * too short or cancelled, and otherwise finished and reported to the RecordFinishListener.
 * isPressed, isRecording, recordTime and state are shared by the touch path, the handler and the
 * timer thread, and resetState returns them all to idle.
 */
package com.quarinex.kidim.base.ui.audio;

import android.Manifest;
import android.annotation.SuppressLint;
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

import com.quarinex.component.eventbus.BusManager;
import com.quarinex.kidim.R;
import com.quarinex.kidim.util.UrlParams;
import com.quarinex.router.util.TextUtils;

import audio.AudioUtils;
import imlog.Logger;
import tools.AnalyticsTracker;

public class KWAudioRecorderButton extends AppCompatTextView {
    /**
     * Recording cap in seconds: the timer ends the recording once recordTime passes it, and
     * finishRecording clamps the reported duration to this many thousand milliseconds.
     */
    private final int maxRecordTime = 60;

    public void setFinishRecorderCallBack(RecordFinishListener listener) {
        finishListener = listener;
    }

    /**
     * Set only by a long press and cleared by resetState; handler messages that arrive while it is
     * false are dropped, so a recorder that becomes ready after the finger has lifted does not
     * open the dialog.
     */
    private boolean isPressed;
    /**
     * Elapsed seconds, advanced in 0.1 steps on the timer thread and read on the main thread for
     * the countdown, the too-short check and the reported duration.
     */
    private float recordTime;

    public KWAudioRecorderButton(Context context) {
        this(context, null);
    }

    public KWAudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new RecordIndicator(context);

        // The recorder type is chosen once, at construction, from isAiMode, which subclasses can
        // override.
        if (isAiMode()) {
            recorder = new AiAudioRecorder(context);
        } else {
            recorder = new NormalAudioRecorder(context);
        }
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener is set again on every long press. onPrepared hands off to the
                // main-thread handler. The file passed to onFinished is only used by
                // finishRecording's AI-mode branch.
                recorder.setOnAudioStateListener(new AudioRecorder.AudioRecorderListener() {
                    @Override
                    public void onPrepared() {
                        handler.sendEmptyMessage(MSG_START_RECORD);
                    }

                    @Override
                    public void onFinished(String audioFile) {
                        finishRecording(audioFile);
                    }
                });
                isPressed = true;
                BusManager.post(new AudioPlayEvent());
                // Runtime permissions exist from API 23; below that, recording starts with no
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (AudioUtils.isHasPermission()) {
                        startRecord();
                    } else {
                        requestRecordPermission();
                    }
                } else {
                    startRecord();
                }
                // Returning true consumes the long press, so it does not also produce a click.
                return true;
            }
        });

    }

    /**
     * 开始录音
     */
    private void startRecord() {
        recorder.start();
        AnalyticsTracker.trackEvent("");
    }

    /**
     * Request code used when asking for the record-audio permission.
     */
    public int getPermissionRequestCode() {
        // The host activity's permission-result callback must compare against this same value.
        return 267591962;
    }

    /**
     * 请求录音权限
     */
    private void requestRecordPermission() {
        // Dialogs and permission requests need an Activity; with any other context the press gives
        // no recording and no feedback.
        Context context = getContext();
        if (context != null && context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Reached only when AudioUtils.isHasPermission returned false. If the system still
            // reports the permission as granted, the user is offered the app settings screen
            // instead of a system prompt.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                showGoSettingDialog(activity);
            } else if (!shouldShowPermissionRationale(activity)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        getPermissionRequestCode());
            } else {
                showPermissionDeniedDialog(activity);
            }
        }
    }

    /**
     * 该权限之前已经请求过，用户已听过拒绝。
     */
    private boolean shouldShowPermissionRationale(Activity activity) {
        // True when the user has denied the permission before and has not chosen not to be asked
        // again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.RECORD_AUDIO)){
            return true;
        }
        return false;
    }

    /**
     * 录音权限被拒绝，需要提示用户去设置界面打开
     */
    private void showGoSettingDialog(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.im_record_permission_open_message)
                .setPositiveButton(R.string.im_go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                       openAppSettings(activity);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 用户拒绝了，并且不需要再提示用户
     */
    private void showPermissionDeniedDialog(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.im_record_permission_open_message)
                .setPositiveButton(R.string.im_iknown, null)
                .create();
        dialog.show();
    }

    /**
     * 跳转到权限设置界面
     */
    public void openAppSettings(final Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the details screen open on this app rather than on a list of
        // apps.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    private boolean isRecording = false;
    private static final int CANCEL_DISTANCE = 50;

    private RecordIndicator indicator;
    private AudioRecorder recorder;
    /**
     * Runs on its own thread, started for each recording by MSG_START_RECORD. The cap is checked
     * before each sleep, so the finish is posted on the first pass after recordTime exceeds
     * maxRecordTime; finishRecording runs via handler.post because it touches views.
     */
    private Runnable timerRunnable = new Runnable() {
        public void run() {
            // The loop ends when resetState clears isRecording, so a release stops the thread
            // within about one 100 ms sleep.
            while (isRecording) {
                try {
                    if (recordTime > maxRecordTime) {
                        handler.post(new Runnable() {
                            public void run() {
                                finishRecording(null);
                            }
                        });
                        break;
                    } else {
                        Thread.sleep(100);// 休眠0.1秒
                        recordTime += 0.1f;
                        handler.sendEmptyMessage(MSG_UPDATE_VOLUME);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private static final int MSG_START_RECORD = 0x110;
    private static final int MSG_UPDATE_VOLUME = 0x111;
    private static final int MSG_RESET_INDICATOR = 0x112;

    protected boolean isAiMode(){
        return false;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_START_RECORD:
                    if (!isPressed) {
                        return;
                    }
                    if (indicator != null) {
                        // Disabled while the dialog shows; resetState enables it again.
                        setEnabled(false);
                        indicator.showRecordingDialog();
                        isRecording = true;
                        new Thread(timerRunnable).start();
                    }
                    break;
                case MSG_UPDATE_VOLUME:
                    if (!isPressed) {
                        return;
                    }
                    if (indicator != null) {
                        // The level is requested on a scale of 7 and capped, so the indicator
                        // never receives more than 7.
                        int level = recorder.getVolumeLevel(7);
                        if (level > 7) {
                            level = 7;
                        }
                        indicator.updateVolumeLevel(level);
                    }
                    // The countdown shows only in the last ten seconds. For example, if
                    // UrlParams.toSeconds returns 52, tip is 8 and is shown; at 40 the tip is 20
                    // and is skipped.
                    int tip = maxRecordTime - UrlParams.toSeconds(recordTime);
                    if (tip <= 10 && tip >= 0) {
                        indicator.updateRemainingTime(tip);
                    }
                    break;
                // Sent one second after a too-short release, so the too-short message stays
                // visible until then.
                case MSG_RESET_INDICATOR:
                    if (indicator != null) {
                        indicator.dismissDialog();
                    }
                    break;
            }
            super.handleMessage(msg);

        }

    };

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_CANCEL = 3;
    /**
     * Touch state. It drives the button's background and text, and which result handleRelease
     * chooses.
     */
    private int state = STATE_NORMAL;
    private RecordFinishListener finishListener;

    public interface RecordFinishListener {
        /**
         * duration is in milliseconds; AI mode always passes 0.
         */
        void onRecordFinished(int duration, String audioFile);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Logger.debug("mamamamamama:down");
                // Down only changes the button's look. Recording waits for the long press, and
                // with isRecording false setState shows no indicator.
                setState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.debug("mamamamamama:move");
                // Cancel tracking starts only after the handler has set isRecording, that is, once
                // the dialog is up.
                if (isRecording) {
                    if (isTouchOutside(x, y)) {
                        /* 手指移动超出界限 */
                        setState(STATE_CANCEL);
                    } else
                        /* 在手指移动未超出界限，判断当前状态是否不是正常录音状态 */
                        setState(STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.debug("mamamamamama:cancel");
                if (handleRelease()) {
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.debug("mamamamamama:up");
                if (handleRelease()) {
                    return super.onTouchEvent(event);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 释放
     *
     * @return true表示需要触发click事件
     */
    private boolean handleRelease() {
        // No long press happened, so nothing is recording. The state is reset and true is
        // returned, so the touch can act as a normal click.
        if (!isPressed) {
            resetState();
            return true;
        }

        // The recorder was never prepared, or under one second has elapsed (for example, a release
        // at recordTime 0.7). In either case the recording is discarded and the too-short message
        // shows for one second.
        if (!isRecording || recordTime < 1.0f) {
            indicator.showTooShort();
            recorder.cancel();
            AnalyticsTracker.trackEvent("");
            handler.sendEmptyMessageDelayed(MSG_RESET_INDICATOR, 1000);
        } else if (state == STATE_RECORDING) {
            finishRecording(null);
        } else if (state == STATE_CANCEL) {
            indicator.dismissDialog();
            recorder.cancel();
            AnalyticsTracker.trackEvent("");
        }
        resetState();
        return false;
    }

    /**
     * Reached from a release, from the timer cap and from the recorder's onFinished. The indicator
     * is dismissed, the recorder released and the state reset whether or not the listener was
     * notified.
     */
    private void finishRecording(String audioFile) {
        if (finishListener != null && recorder != null) {
            if (!isAiMode()) {
                // In normal mode, the listener hears only when the file at the recorder's path has
                // a nonzero duration.
                if (AudioUtils.getAudioDuration(recorder.getCurrentFilePath()) != 0) {
                    // Seconds are truncated to milliseconds and clamped to 1000..60000. For
                    // example, 60.2 s becomes 60200 ms and is reported as 60000; 0.9 s is raised
                    // to 1000.
                    int duration = (int) (recordTime * 1000);
                    if (duration < 1 * 1000) {
                        duration = 1 * 1000;
                    }
                    if (duration > maxRecordTime * 1000) {
                        duration = maxRecordTime * 1000;
                    }
                    finishListener.onRecordFinished(duration, recorder.getCurrentFilePath());
                }
            } else {
                // In AI mode the recorder's own file is forwarded with duration 0, but only when
                // it is non-empty.
                if (!TextUtils.isEmpty(audioFile))
                    finishListener.onRecordFinished(0, audioFile);
            }
        }
        indicator.dismissDialog();
        recorder.release();
        resetState();
    }

    private void resetState() {
        isRecording = false;
        recordTime = 0;
        isPressed = false;
        setEnabled(true);
        setState(STATE_NORMAL);
    }


    /**
     * The finger may go past the top and bottom by CANCEL_DISTANCE pixels, but not past the sides.
     * For example, with a height of 120, y from -50 to 170 still counts as inside.
     */
    private boolean isTouchOutside(int x, int y) {
        if (x < 0 || x > getWidth())
            return true;
        if (y < -CANCEL_DISTANCE || y > getHeight() + CANCEL_DISTANCE)
            return true;
        return false;
    }

    private void setState(int state) {
        // Repeated moves in the same zone do nothing, so the background, the text and the
        // indicator are only updated on a real change.
        if (this.state != state) {
            this.state = state;

            switch (state) {
                case STATE_NORMAL:
                    if (!isAiMode()) {
                        setBackgroundResource(R.drawable.im_btn_recorder_normal);
                        setText(R.string.im_recorder_normal);
                    } else {
                        setBackgroundResource(R.drawable.im_ai_normal_recorder);
                    }

                    break;
                case STATE_RECORDING:
                    if (!isAiMode()) {
                        setBackgroundResource(R.drawable.im_btn_recorder_recording);
                        setText(R.string.im_recorder_recording);
                    } else {
                        setBackgroundResource(R.drawable.im_ai_working_recorder);
                    }
                    // The recording indicator is shown again only while recording, for example
                    // when the finger returns from the cancel zone.
                    if (isRecording) {
                        indicator.showRecording();
                    }

                    break;
                case STATE_CANCEL:
                    indicator.showWantToCancel();
                    if (!isAiMode()) {
                        setBackgroundResource(R.drawable.im_btn_recorder_recording);
                        setText(R.string.im_complete_autio_cancle_tip);
                    } else {
                        setBackgroundResource(R.drawable.im_ai_working_recorder);
                    }
                    break;
                default:
                    break;

            }
        }
    }

}
