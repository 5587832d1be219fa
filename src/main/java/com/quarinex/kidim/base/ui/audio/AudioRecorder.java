/*
 * Drives one MediaRecorder from start to release, writing a uniquely named .m4a file under the
 * cache directory's kidim_audio folder at the sampling rate each subclass supplies. The listener
 * hears onPrepared once recording runs and onFinished with the file path when release stops it.
 * cancel reuses release but hides it from the listener and deletes the file. The recorder and
 * currentFilePath are the shared state: getVolumeLevel reads the live recorder, and the path stays
 * set after release until cancel clears it.
 */
package com.quarinex.kidim.base.ui.audio;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/** Records a voice message into the app's cache (AAC in an MP4 file). */
public abstract class AudioRecorder {

    public interface AudioRecorderListener {
        void onPrepared();

        void onFinished(String audioFile);
    }

    protected final Context context;
    private MediaRecorder recorder;
    private String currentFilePath;
    private AudioRecorderListener listener;

    protected AudioRecorder(Context context) {
        // Keeps the application context, so a recorder held past a screen does not hold that
        // screen's context.
        this.context = context.getApplicationContext();
    }

    public void setOnAudioStateListener(AudioRecorderListener listener) {
        this.listener = listener;
    }

    /**
     * Read once per start; MediaRecorder needs the sampling rate set before prepare.
     */
    protected abstract int getSamplingRate();

    public void start() {
        try {
            File dir = new File(context.getCacheDir(), "kidim_audio");
            // If the folder can't be made, start returns with no recorder and no callback, so the
            // caller hears nothing.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // A random UUID name gives each take its own file, so earlier recordings are not
            // overwritten.
            File file = new File(dir, UUID.randomUUID() + ".m4a");
            currentFilePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, output format, encoder, then output file
            // and prepare. Any other order throws IllegalStateException and lands in the catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(getSamplingRate());
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
            if (listener != null) {
                listener.onPrepared();
            }
        } catch (Exception e) {
            // Any failure, such as no microphone permission, releases what was built and deletes
            // the partial file; the listener hears neither callback.
            cancel();
        }
    }

    /** The input level scaled to 1..maxLevel. */
    public int getVolumeLevel(int maxLevel) {
        try {
            if (recorder != null) {
                // getMaxAmplitude gives the peak since its previous call (0 to 32767). For
                // example, maxLevel 7 and a peak of 16384 give 7*16384/32768 = 3, plus 1 = 4; a
                // peak of 0 gives 1 and 32767 gives 7.
                return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            }
        } catch (Exception ignored) {
        }
        return 1;
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    public void release() {
        if (recorder != null) {
            try {
                // stop throws when no audio was captured yet, for example right after start; the
                // error is swallowed so the release and the callback still happen.
                recorder.stop();
            } catch (Exception ignored) {
            }
            recorder.release();
            recorder = null;
            // Fires even when stop failed, and once per recorder, because recorder is already null
            // here and a second release does nothing.
            if (listener != null && currentFilePath != null) {
                listener.onFinished(currentFilePath);
            }
        }
    }

    /** Stops and drops the recording. */
    public void cancel() {
        // The listener is detached around release so a cancelled take never reaches onFinished,
        // then restored for the next start.
        AudioRecorderListener l = listener;
        listener = null;
        release();
        listener = l;
        if (currentFilePath != null) {
            // Deleting the file and clearing the path makes getCurrentFilePath return null after a
            // cancel.
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }
}
