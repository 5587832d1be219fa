/*
 * Records at a fixed 16000 Hz sampling rate, taking all other recording behaviour from
 * AudioRecorder.
 */
package com.quarinex.kidim.base.ui.audio;

import android.content.Context;

/** Voice messages to people (16 kHz). */
public class NormalAudioRecorder extends AudioRecorder {
    public NormalAudioRecorder(Context context) {
        super(context);
    }

    @Override
    protected int getSamplingRate() {
        return 16000;
    }
}
