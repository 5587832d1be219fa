/*
 * Stand-in for the iFlytek MSC SDK (cloud text-to-speech; not served by any registry): a synthesizer
 * that "speaks" a text at once on the main thread (begin, progress, completed) without sound, and
 * keeps what it spoke. Without a set-up (SpeechUtility.createUtility) it can't be made, as the SDK.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    private static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        return SpeechUtility.getUtility() == null ? null : new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        // Parameters are only stored, so voice, speed and other settings change nothing here,
        // unlike the SDK, which applies them to the synthesis.
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onSpeakBegin();
                if (text == null || text.isEmpty()) {
                    listener.onCompleted(new SpeechError(20009, "empty text"));
                    return;
                }
                SPOKEN.add(text);
                listener.onSpeakProgress(100, 0, text.length());
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    /** The texts spoken so far, oldest first. */
    public static List<String> spokenTexts() {
        synchronized (SPOKEN) {
            return new ArrayList<>(SPOKEN);
        }
    }
}
